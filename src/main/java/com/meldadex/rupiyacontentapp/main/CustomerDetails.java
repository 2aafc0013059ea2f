/*
 * Collects a name and a 10-character mobile number after sign-in and stores them under the app's
 * package name and the current user's uid in Firebase. It then posts the same values to the
 * addDetails endpoint. On success the returned user_id is saved and MainActivity opens. On failure
 * the progress bar hides and the submit button comes back. The later button goes straight to
 * MainActivity without saving anything.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.util.LoadingDialog;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetails extends AppCompatActivity {


    ProgressBar progressBar;

    TextView submitButton,laterButton;
    TextView mobileField,nameField;

    String userToken;


    private Context context = this;

    /**
     * Posts "name" and "mobile" as form parameters. It runs only after the click handler has
     * validated the fields and hidden the submit button.
     */
    private void saveDetails() {

        HashMap hashMap = new HashMap<>();

        try {

            hashMap.put("name",nameField.getText().toString());
            hashMap.put("mobile",mobileField.getText().toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("details", "JSON output: " + hashMap.toString());

        progressBar.setVisibility(View.VISIBLE);

        RupiyaContentApplication.api.post(context, "http://shop-api.example/api/addDetails", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String result) {

                try {
                    final JSONObject rootObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());
                    if (rootObject.getBoolean("success")) {

                        // The server's user_id is saved before the login flag and the move to
                        // MainActivity.
                        AppSettings.getInstance().setUserId(rootObject.getString("user_id"),context);

                        Log.d("userid",rootObject.getString("user_id"));

                        AppSettings.getInstance().setLoginStatus(true,context);

                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);

                        finish();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                        Utils.showToast(context, getResources().getString(R.string.wrong));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    LoadingDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    Utils.showToast(context, "Check your connection");
                }




            }

            @Override
            public void onError(VolleyError e) {
                LoadingDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                Utils.showToast(context, getResources().getString(R.string.wrong) + e.getMessage());
                e.getMessage();
                e.printStackTrace();

            }
        }, hashMap);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_layout);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The token is read from settings.
        userToken = AppSettings.getInstance().getTokenId(context);

        progressBar = findViewById(R.id.progressBar2);

        // The token itself is not written to the log
        Log.d("token", userToken != null ? "token present" : "token missing");

        ScrollView scrollView = findViewById(R.id.scrollView);


        mobileField = (TextView) findViewById(R.id.mobile);
        // The mobile field is prefilled from the "mobile" extra when it is present.
        mobileField.setText(getIntent().getStringExtra("mobile"));
        laterButton = findViewById(R.id.later);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);

                finish();
            }
        });

        nameField = (TextView) findViewById(R.id.name);
        submitButton = findViewById(R.id.submit);
        submitButton.setVisibility(View.VISIBLE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Rejects an empty name or a mobile whose length is not exactly 10. For
                    // example "98765" fails, while any 10 characters pass because only length is
                    // checked.
                    if (mobileField.getText().toString().isEmpty() ||
                            nameField.getText().toString().isEmpty() || mobileField.getText().toString().length() != 10) {
                        Toast.makeText(context,"Enter name and correct mobile number",Toast.LENGTH_SHORT).show();
                    }else {

                        // getCurrentUser is used without a null check, so this path expects a
                        // signed-in Firebase user.
                        DatabaseReference database = FirebaseDatabase.getInstance().getReference();
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        Log.d("ffffff","done");

                        // Writes to merchant_users, then the package name passed through
                        // Utils.dotsToUnderscores, then the uid, then name (and mobile below).
                        database.child("merchant_users").child(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))
                                .child(user.getUid()).child("name").setValue(nameField.getText().toString());

                        database.child("merchant_users").child(Utils.dotsToUnderscores(getApplicationContext().getPackageName()))
                                .child(user.getUid()).child("mobile").setValue(mobileField.getText().toString());

                        // The login flag is set before the server answers. A successful response
                        // sets it again.
                        AppSettings.getInstance().setLoginStatus(true,context);

                        // Hiding the button blocks a second tap while the request runs. Both
                        // failure paths make it visible again.
                        submitButton.setVisibility(View.GONE);

                        saveDetails();


                    }



            }

        });


    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



}
