/*
 * Lets a regular user send a subject and a description to the contact endpoint, or lists submitted
 * queries when the user is an admin. onCreate picks the mode from AppSettings.isAdmin. For admins
 * it hides the form card and fills the RecyclerView through loadQueries, and for others it shows
 * the form, whose button calls submitQuery. Both requests show the shared progress bar before they
 * start.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.adapters.QueriesAdapter;
import com.meldadex.rupiyacontentapp.models.e.ListPayload;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsActivity extends AppCompatActivity {
    /**
     * The activity itself, used as a Context inside the callbacks.
     */
    private Context context = this;

    EditText subjectField,queryField;
    ProgressBar progressBar;
    Button submitButton;

    TextView networkIndicator;
    RecyclerView recyclerView;
    CardView contactCard;
    QueriesAdapter queryAdapter;


    /**
     * Sends the form as the post parameters "title" and "description". Nothing is validated, so
     * empty fields go out as empty strings.
     */
    private void submitQuery() {

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<String, String>();

        try {
            params.put("title",subjectField.getText().toString());
            params.put("description",queryField.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("Contactus", "JSON output: " + params.toString());

        progressBar.setVisibility(View.VISIBLE);

        RupiyaContentApplication.api.post(this, "http://shop-api.example/api/contactUs", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String result) {
                progressBar.setVisibility(View.GONE);

                // The body is parsed only when no exception was reported. Otherwise the only
                // visible effect is the hidden progress bar.
                if (e == null) {
                    try {
                        final JSONObject dataObject = new JSONObject(result);
                        if (dataObject.getBoolean("success")) {

                            Utils.showToast(ContactUsActivity.this,"Your query will be answered soon !!");
                            // Fields are cleared only after a confirmed success, so a failed query
                            // stays in the form and can be sent again.
                            clearFields();

                        } else {
                            Utils.showToast(ContactUsActivity.this, "Something went wrong inside");
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Utils.showToast(ContactUsActivity.this, "Something went wrong");
                    }
                }
            }

            @Override
            public void onError(VolleyError e) {
                progressBar.setVisibility(View.GONE);
                Utils.showToast(ContactUsActivity.this, "Something went wrong");
                Log.d("volley  AddGallery", "Error: " + e.getMessage());
            }
        }, params);

    }

    /**
     * Empties both input fields after a successful submission.
     */
    private void clearFields() {

        subjectField.setText("");
        queryField.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        subjectField =  findViewById(R.id.subject);
        queryField =  findViewById(R.id.query);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler);
        networkIndicator = findViewById(R.id.textView_network_indicator);
        contactCard = findViewById(R.id.contact);

        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        submitButton = findViewById(R.id.submit_query_button);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuery();
            }
        });

        setSupportActionBar(myToolbar);
        myToolbar.setTitle("Contact Us");
        myToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);

        // Admins see the list of received queries instead of the form.
        if (AppSettings.getInstance().isAdmin(context)){

            contactCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            (ContactUsActivity.this).loadQueries();

        }else {
            contactCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the admin's query list with a GET request and no parameters. The result is delivered
     * as a ListPayload, whose getData list drives the adapter.
     */
    public void loadQueries() {

        progressBar.setVisibility(View.VISIBLE);

        RupiyaContentApplication.api.get(ContactUsActivity.this, "http://shop-api.example/api/adminQueries", new ResponseCallback<ListPayload>() {
            @Override
            public void onResponse(Exception e, ListPayload result) {

                progressBar.setVisibility(View.GONE);

                // result is dereferenced without a null check. A non-empty list is shown, and an
                // empty one shows the network indicator instead.
                if (result.getData().size()>0){
                    networkIndicator.setVisibility(View.GONE);

                    Log.d("list_products",result.getData().toString());

                    // A new adapter and layout manager are set on each load, so the list shows
                    // exactly the latest data.
                    queryAdapter = new QueriesAdapter(context,result.getData());
                    recyclerView.setAdapter(queryAdapter);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                    recyclerView.setLayoutManager(layoutManager);


                    queryAdapter.notifyDataSetChanged();
                }else {
                    networkIndicator.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(VolleyError e) {
                // On a failed request the indicator replaces the list.
                networkIndicator.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                Log.d("com.meldadex.rupiyacontentapp.volley onSuccessRestResponse TransactionFragment: ",
                        "onErrorRestResponse entered ");

            }
        },null);

    }
}
