/*
 * Shows the user's saved addresses fetched from the backend and lets them pick one or add a new
 * one. loadAddresses switches the screen between two modes. With at least one address it shows the
 * pull-to-refresh list and the add-new link; with none it shows the entry card and the save
 * button. The save button checks the four fields and calls submitAddress, and a successful post
 * calls loadAddresses again so the new entry appears. Picking a row finishes the activity with
 * result code 2 and the address fields as extras, while the toolbar back arrow finishes with
 * result code 3 and no extras.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.AddressAdapter;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.order.model.AddressListResponse;
import com.meldadex.rupiyacontentapp.order.model.SavedAddress;
import com.meldadex.rupiyacontentapp.util.LoadingDialog;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends AppCompatActivity{
    /**
     * Replaced by a new adapter on every non-empty load, never updated in place.
     */
    AddressAdapter adapter;
    RecyclerView recyclerView;
    RelativeLayout mainLayout;
    CardView addAddressCard;
    TextView addNewText;
    Button saveButton;
    EditText streetEdit, pincodeEdit,landmarkEdit, buildingNumberEdit;
    AdView adView;
    /**
     * Holds the activity itself so anonymous listeners and network callbacks can pass it wherever
     * a Context is needed.
     */
    private Context context = this;
    boolean isLoading = false;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Gets the same list instance the adapter receives on each non-empty load, so a clicked row
     * position indexes the matching address here; it stays empty until the first such load.
     */
    List<SavedAddress> addresses = new ArrayList<>();
    /**
     * Fetches the saved addresses with a GET and switches the layout. The refresh spinner and the
     * blocking loading dialog are both started here, and both callbacks stop them, so they are
     * cleared whether a response or an error arrives.
     */
    public void loadAddresses (){
        swipeRefresh.setRefreshing(true);
        LoadingDialog.show(context, context.getResources().getString(R.string.loading));
        RupiyaContentApplication.api.get(context, "https://backend.example/api/address", new ResponseCallback<AddressListResponse>() {
            @Override
            public void onResponse(Exception error, final AddressListResponse response) {
                LoadingDialog.dismiss();
                swipeRefresh.setRefreshing(false);
                // A non-empty list switches to list mode. An empty one switches to the entry form
                // so a first address can be typed straight away, and in that case addresses and
                // the adapter keep their previous values.
                if (response.getData().size() > 0) {
                    addresses = response.getData();
                    addAddressCard.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                    addNewText.setVisibility(View.VISIBLE);
                    Log.d("list_address",response.getData().toString());
                    // A fresh adapter is set on each load, so the recycler shows exactly the rows
                    // of this response.
                    adapter = new AddressAdapter(context,response.getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                else {
                    addAddressCard.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                    addNewText.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(VolleyError error) {
                LoadingDialog.dismiss();
                swipeRefresh.setRefreshing(false);
                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ", "onErrorRestResponse entered ");
            }
        }, null);
    }
    /**
     * Posts the four form fields as string parameters under the keys the backend reads. Values are
     * sent exactly as typed, and the save button has already checked that none is empty.
     */
    public void submitAddress(){
        HashMap<String, String> jsonParams = new HashMap<String, String>();
        String url = "https://backend.example/api/address";

        try {
            jsonParams.put("address_line1", streetEdit.getText().toString());
            jsonParams.put("address_line2", buildingNumberEdit.getText().toString());
            jsonParams.put("landmark", landmarkEdit.getText().toString());
            jsonParams.put("pincode", pincodeEdit.getText().toString());
            Log.d("rgggg",jsonParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("order_output", "JSON output: " + jsonParams.toString());

        LoadingDialog.show(context, context.getResources().getString(R.string.loading));
        RupiyaContentApplication.api.post(context, url, new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception error, String response) {

                LoadingDialog.dismiss();
                try {
                    // The reply must be JSON with a boolean success key. When it is true the list
                    // is reloaded, which hides the form again once at least one address comes
                    // back.
                    final JSONObject serverResponse = new JSONObject(response);

                    Log.e("Received result : ", response.toString());

                    boolean isSuccess = serverResponse.getBoolean("success");
                    if (isSuccess) {
                        loadAddresses();
                    }
                    else {
                        Utils.showToast(context, context.getResources().getString(R.string.wrong));
                    }

                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks a boolean success key; the user
                    // sees a toast carrying the parser's message.
                    e.printStackTrace();
                    LoadingDialog.dismiss();
                    Utils.showToast(context, "Something went wrong + " + e.getMessage());

                }
            }

            @Override
            public void onError(VolleyError error) {
                // Volley-level failures show the generic error string followed by the error's
                // message; a null message prints as the word null through string concatenation.
                LoadingDialog.dismiss();
                Utils.showToast(context, context.getResources().getString(R.string.wrong) + error.getMessage());
                error.getMessage();
                error.printStackTrace();
            }
        }, jsonParams);
    }
    /**
     * Binds views and listeners, and only then loads the list, because loadAddresses and its
     * callbacks use swipeRefresh, the card, the save button and the add-new text, all of which
     * must already be assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor throws on a malformed color string, so theming is wrapped in try blocks
        // that keep the layout's default colors instead of crashing.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.address_layout);
        mainLayout = (RelativeLayout)findViewById(R.id.main);
        // When ads are enabled, a banner is built in code and pinned to the bottom centre of the
        // root RelativeLayout; otherwise nothing is added and adView stays null.
        if(AppSettings.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            MobileAds.initialize(getApplicationContext(), AppSettings.getInstance().getAppId(context));
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));
            adView.setLayoutParams(layoutParams);
            mainLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            toolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            toolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        //Manejo la accion de esta ToolBar como si fuera el ActionBar escondido de la aplicación
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Address");
        // Overrides the configured toolbar title color set in the try block above with plain
        // white.
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        addAddressCard = (CardView) findViewById(R.id.add_address);
        addNewText = (TextView) findViewById(R.id.add_new);
        saveButton = (Button) findViewById(R.id.save);
        try {
            saveButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            addNewText.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the add-new text switches to the entry form using the same visibility settings
        // as the empty-list case. swipeRefresh is read only when the click happens, by which time
        // it has been assigned below.
        addNewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddressCard.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
                addNewText.setVisibility(View.GONE);
            }
        });
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddresses();
            }
        });
        recyclerView.setHasFixedSize(true);
        saveButton = (Button) findViewById(R.id.save);
        streetEdit = (EditText) findViewById(R.id.street);
        pincodeEdit = (EditText) findViewById(R.id.pincode);
        buildingNumberEdit = (EditText) findViewById(R.id.building_number);
        landmarkEdit = (EditText) findViewById(R.id.landmark);
        // Back navigation finishes with result code 3 so the caller can tell it apart from a
        // selection, which uses code 2.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                setResult(3,returnIntent);
                AddressActivity.this.finish();
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {

            // A tap returns a result only while the app status flag is false; otherwise it does
            // nothing. The id and pincode are converted with String.valueOf, so every extra the
            // caller reads is a String.
            @Override public void onItemClick(View view, int position) {
                // return the chosen address to the caller
                if (AppSettings.getInstance().getStatus(context)==false){
                    String address1 = addresses.get(position).getAddressLine1();
                    String address2 = addresses.get(position).getAddressLine2();
                    String landmark = addresses.get(position).getLandmark();
                    String id = String.valueOf(addresses.get(position).getId());
                    String pincode = String.valueOf(addresses.get(position).getPincode());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("address1",address1);
                            returnIntent.putExtra("address2",address2);
                            returnIntent.putExtra("landmark",landmark);
                            returnIntent.putExtra("pincode",pincode);
                            returnIntent.putExtra("id",id);
                    setResult(2,returnIntent);
                    AddressActivity.this.finish();
                }

            }

            @Override public void onItemLongClick(View view, int position) {
            }
        }));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four fields must be non-empty. The text is not trimmed, so input made only
                // of spaces passes this check.
                if(pincodeEdit.getText().toString().isEmpty() || streetEdit.getText().toString().isEmpty() || buildingNumberEdit.getText().toString().isEmpty()
                        || landmarkEdit.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Enter your address in all fields", Toast.LENGTH_LONG).show();
                }
                else {
                    submitAddress();
                }
            }
        });
        loadAddresses();
    }
}
