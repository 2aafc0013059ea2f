/*
 * Shows the checkout screen for a cart handed over by the launching intent, lets the user pick a
 * delivery address, then places the order offline through a JSON POST or online through
 * RazorPayActivity. onCreate reads the cart map, the total and a display map from the intent and
 * builds the list. The address comes back from AddressActivity in onActivityResult and sets
 * addressSelected, which gates the pay button. While the activity is started it is registered on
 * the default EventBus, so onSendAmount can replace totalAmount and cartItems. placeOrder and
 * payOnline send whatever those two fields hold at the moment they run.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.CheckoutAdapter;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.razorpay.RazorPayActivity;
import com.meldadex.rupiyacontentapp.state.IntMapPair;
import com.meldadex.rupiyacontentapp.util.LoadingDialog;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutActivity extends AppCompatActivity {
    /**
     * Holds the activity itself so the anonymous listeners and network callbacks below can use it
     * as a Context.
     */
    private Context context = this;

    TextView payButton,addAddressText;
    TextView addressText,amountText;
    View customView;

    /**
     * Grand total shown after the rupee label. It starts from the "total" extra, is replaced by
     * each IntMapPair event, and payOnline sends it as a string.
     */
    Integer totalAmount = 0;

    AdView adView;

    RecyclerView recyclerView;
    /**
     * Item id mapped to count, taken from the "list" extra or the latest IntMapPair. placeOrder
     * turns each entry into one element of "items", and payOnline passes the map on as the
     * "hashmap" extra.
     */
    HashMap<Integer,Integer> cartItems;
    HashMap<Integer,Integer> cartCounts;

    /**
     * These stay null until AddressActivity returns a result. selectedAddressId must hold a
     * decimal integer because placeOrder parses it with Integer.valueOf.
     */
    String addressLine1,addressLine2,landmark,pincode,selectedAddressId;

    CheckoutAdapter cartAdapter;

    /**
     * Becomes true only when the address result brings all four address parts non-null. The pay
     * button checks it before offering any payment.
     */
    boolean addressSelected = false;

    /**
     * Cancelable bottom sheet with two choices: the positive "Pay Offline" button calls placeOrder
     * and the negative "Pay Online" button calls payOnline. Dismissing the sheet calls neither.
     */
    public void showPaymentDialog(){
        BottomDialog.Builder bottomDialogBuilder = new BottomDialog.Builder(context);
        bottomDialogBuilder.setCancelable(true)
                .setContent("You can pay online or can pay offline directly to merchant")
                .setPositiveText("Pay Offline")
                .setPositiveBackgroundColorResource(R.color.dark_grey)
                .onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        Log.d("BottomDialogs","Do something!");
                        placeOrder();
                    }
                })
                .setNegativeText("Pay Online")
                .onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        payOnline();
                    }
                })
                .show();

    }

    // the payment's results 100/101 come back to onActivityResult
    public void payOnline(){
        // Request code 1 matches neither the address branch (2) nor branch 3, so the payment
        // result lands in the final else of onActivityResult.
        Intent intent = new Intent(context, RazorPayActivity.class);
        intent.putExtra("merchantName", AppSettings.getInstance().getAppName(context));
        intent.putExtra("address1", addressLine1);
        intent.putExtra("address2", addressLine2);
        intent.putExtra("landmark", landmark);
        intent.putExtra("pincode", pincode);
        intent.putExtra("merchant_description", "Order payment");
        intent.putExtra("id", selectedAddressId);
        // The amount travels as text, for example 450 becomes "450".
        intent.putExtra("merchant_amount", String.valueOf(totalAmount));
        intent.putExtra("hashmap", cartItems);
        intent.putExtra("extra_retry_payment", false);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds a body such as
     * {"payment_type":"offline","items":[{"count":2,"id":7}],"address_id":12} and posts it to
     * createOrder.
     */
    public void placeOrder(){

        JSONObject jsonObject = new JSONObject();

        // Any exception while building, such as Integer.valueOf on a non-numeric or null address
        // id, is only printed. The request is still sent with the fields added before the failure.
        try {

            JSONArray jsonArray = new JSONArray();

            JSONObject addressObject = new JSONObject();
            addressObject.put("address_line1",addressLine1);
            addressObject.put("address_line2",addressLine2);
            addressObject.put("landmark",landmark);
            addressObject.put("pincode",pincode);

            Log.d("pincode",pincode);

            // HashMap iteration order is unspecified, so the order of "items" need not match the
            // order of the on-screen list.
            for (Map.Entry<Integer, Integer> entry : cartItems.entrySet()) {

                JSONObject finalObject = new JSONObject();
                finalObject.put("count", entry.getValue());
                Log.d("rgggg",entry.getValue()+"");

                finalObject.put("id", entry.getKey());
                Log.d("rgggg",entry.getKey()+"");

                jsonArray.put(finalObject);
            }

            jsonObject.put("payment_type","offline");
            jsonObject.put("items",jsonArray);
            jsonObject.put("address_id",Integer.valueOf(selectedAddressId));

            Log.d("rgggg",jsonObject.toString());

        }catch (Exception e){
            e.printStackTrace();

        }


        Log.d("order_output", "JSON output: " + jsonObject.toString());

        // The loading dialog opens before the request, and each callback dismisses it first.
        LoadingDialog.show(context, context.getResources().getString(R.string.loading));

        RupiyaContentApplication.api.postJson(context, "https://shop-api.example/api/createOrder", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String result) {
                LoadingDialog.dismiss();
                try {
                    final JSONObject rootObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    // A success response shows a toast, opens OrdersActivity and finishes this
                    // screen, so going back does not return to the paid cart. A false "success"
                    // only shows the generic error.
                    if (rootObject.getBoolean("success")) {

                        Toast.makeText(context, "You have placed your order successfully", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(context,OrdersActivity.class));

                        finish();
                    }else {
                        Utils.showToast(context, context.getResources().getString(R.string.wrong));
                    }
                }catch (JSONException e1){
                    e1.printStackTrace();
                    LoadingDialog.dismiss();
                    Utils.showToast(context, "Something went wrong + " + e1.getMessage());
                }
            }

            @Override
            public void onError(VolleyError e) {
                LoadingDialog.dismiss();
                Utils.showToast(context, context.getResources().getString(R.string.wrong) + e.getMessage());
                e.getMessage();
                e.printStackTrace();

            }
        },jsonObject);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 with result 2 is AddressActivity returning a chosen address. Each extra is
        // read in its own try, so one failure does not stop the others.
        if (requestCode == 2 && resultCode == 2){

            try {
                addressLine1 = data.getStringExtra("address1");
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                addressLine2 = data.getStringExtra("address2");
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                landmark = data.getStringExtra("landmark");
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                pincode = data.getStringExtra("pincode");
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                selectedAddressId = data.getStringExtra("id");

                Log.d("address_id",selectedAddressId);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The address is shown and payment unlocked only when all four parts arrived, for
            // example "12 MG Road Near Park 560001". The id is not part of this check.
            if(addressLine1 != null && addressLine2 != null
                    && landmark != null && pincode != null) {
                addressText.setText(addressLine1 + " " + addressLine2 + " " + landmark + " " + pincode);
                Log.d("address",addressLine1+" "+addressLine2+" "+landmark+" "+pincode);
                addressSelected = true;
            }

        }else  if (requestCode == 3){
            // Request code 3 needs no handling

        }
        else {

            // Every other combination lands here. Result 100 from the payment screen means unpaid,
            // and 101 means paid, which follows the same path as an offline success. Other result
            // codes are ignored.
            if (resultCode == 100){
                Utils.showToast(context, "Payment not complete");
            }else  if (resultCode == 101){
                Toast.makeText(context, "You have placed your order successfully", Toast.LENGTH_LONG).show();
                startActivity(new Intent(this,OrdersActivity.class));

                finish();
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check. A colour string that
        // cannot be parsed is caught and the default colour stays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(AppSettings.getInstance().getColorPrimaryDark(context)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_checkout);

        // The banner is built only when the ads setting is on, and it is aligned bottom-centre by
        // its layout params.
        if (AppSettings.getInstance().getAds(context)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            MobileAds.initialize(getApplicationContext(), AppSettings.getInstance().getAppId(context));

            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppSettings.getInstance().getAdUnit(context));
            adView.setLayoutParams(lp);

            AdRequest adRequest = new AdRequest.Builder().build();
        }

        amountText = (TextView) findViewById(R.id.amount);

        try {
            amountText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
        }catch (Exception e){
            e.printStackTrace();
        }

        Toolbar myToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        try {
            myToolbar.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
            myToolbar.setTitleTextColor(Color.parseColor(AppSettings.getInstance().getColorToolbar(context)));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The action bar exists here because setSupportActionBar was just called with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);

        addAddressText = findViewById(R.id.add_address);
        try {
            addAddressText.setTextColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
        }catch (Exception e){
            e.printStackTrace();
        }
        addressText = findViewById(R.id.address_checkout);
        payButton = findViewById(R.id.pay);
        try {
            payButton.setBackgroundColor(Color.parseColor(AppSettings.getInstance().getColorPrimary(context)));
        }catch (Exception e){
            e.printStackTrace();
        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressSelected) {
                   showPaymentDialog();
                }else {
                    Toast.makeText(context,"Add your address for delivery",Toast.LENGTH_LONG).show();
                }

            }
        });

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        customView = inflater.inflate(R.layout.my_custom_view, null);

        // Launches AddressActivity with request code 2, which the first branch of onActivityResult
        // expects. setStatus(false) is stored before the launch.
        addAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppSettings.getInstance().setStatus(context,false);
                Intent intent = new Intent(context,AddressActivity.class);
                startActivityForResult(intent,2);

            }
        });

        cartCounts = new HashMap<>();


        Intent intent = this.getIntent();
        // The "list" extra is required: if it is absent, the toString call on the next line
        // throws.
        cartItems = (HashMap<Integer,Integer>) intent.getSerializableExtra("list");
        Log.d("hashmap_list",cartItems.toString());

        // The total defaults to 0 when the extra is missing.
        Integer dataTotal = intent.getIntExtra("total",0);
        amountText.setText("Grand Total: "+getString(R.string.rupee_text)+dataTotal);

        totalAmount = dataTotal;
        // Raw map given only to the adapter for display. It is kept apart from cartItems, which
        // feeds the order, and it is also required because of the log call that follows.
        HashMap mapTotal = (HashMap) intent.getSerializableExtra("hashmap");

        Log.d("hashmap",mapTotal.toString());


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(48));

        recyclerView.setNestedScrollingEnabled(false);

        // The adapter receives the context, the display map, the starting total and the cart map.
        cartAdapter = new CheckoutAdapter(context,mapTotal,dataTotal,cartItems);
        recyclerView.setAdapter(cartAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        Log.d("alldata",cartItems.toString());

        Log.d("alldata",totalAmount+"");

    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop. event.key
     * becomes the new total and event.map replaces the cart used for the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAmount(IntMapPair event) {

        amountText.setText("Grand Total: "+getString(R.string.rupee_text)+event.key);
        totalAmount = event.key;

        cartItems = event.map;

        Log.d("alldata",cartItems.toString());

        Log.d("alldata",totalAmount+"");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arriving while the activity
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
