/*
 * Signs a user in with a ten-digit mobile number. If a login flag is already stored, it goes
 * straight to MainActivity. Otherwise a length check gates the button, READ_SMS permission is
 * requested, and only then is the number posted to the login endpoint. A success reply saves the
 * number and opens the OTP dialog aimed at CustomerDetails; a failure reply opens CustomerDetails
 * with the number as an extra. The shared OtpLauncher is reset each time this activity stops.
 */
package com.meldadex.rupiyacontentapp.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.otp.OtpLauncher;
import com.meldadex.rupiyacontentapp.util.ActivityTransitions;
import com.meldadex.rupiyacontentapp.util.LoadingDialog;
import com.meldadex.rupiyacontentapp.util.Utils;

import java.util.HashMap;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.json.JSONException;
import org.json.JSONObject;

public class SignIn extends AppCompatActivity {
    EditText mobileField;
    Button loginButton;
    private Context context = this;
    boolean mobileValid = true;

    /**
     * Sets context, shown flag and target class on the shared OtpLauncher singleton, then launches
     * its dialog; onStop clears this state again.
     */
    private void openOtpScreen() {
        OtpLauncher.getInstance().setContext(context);
        OtpLauncher.getInstance().setDialogShown(true);
        OtpLauncher.getInstance().setTargetClass(CustomerDetails.class);
        OtpLauncher.getInstance().launchDialog(false);
    }

    /**
     * Posts the entered number under the key mobile while a loading dialog is shown; each callback
     * path dismisses that dialog first.
     */
    private void login() {
        HashMap<String, String> jsonParams = new HashMap<String, String>();
        final String mobile = mobileField.getText().toString();
        try {
            jsonParams.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("sign_in", "JSON output: " + jsonParams.toString());


        LoadingDialog.show(this, getResources().getString(R.string.loading));
        RupiyaContentApplication.api.post(this, "https://accounts.example/login/", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception error, String response) {
                LoadingDialog.dismiss();

                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(response);
                    Log.e("Received result : ", response);

                    // On success, the skip status and contact number are saved before the OTP
                    // step, so they persist even if the OTP dialog is left.
                    if (jObj.getBoolean("success")) {
                        AppSettings.getInstance().setSkipStatus(true, context);
                        AppSettings.getInstance().setContactNumber(mobile, context);
                        openOtpScreen();
                    } else {
                        try {
                            Log.e("message", jObj.getString("error"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A reply with success false opens CustomerDetails with the number, and
                        // this screen finishes, so back does not return to it.
                        Intent intent = new Intent(SignIn.this, CustomerDetails.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException er) {
                    // JSON error
                    er.printStackTrace();
                    LoadingDialog.dismiss();
                    Utils.showToast(context, "Something went wrong "+ er.toString());
                }
            }

            @Override
            public void onError(VolleyError error) {
                LoadingDialog.dismiss();
                Utils.showToast(context, "Something went wrong "+ error.getMessage());
                error.getMessage();
                error.printStackTrace();
            }
        },jsonParams);
    }

    /**
     * Login runs only once READ_SMS is held. If it is already granted, login starts at once;
     * otherwise the system prompt is shown and onRequestPermissionsResult continues with the same
     * request code.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestSmsPermission() {
        // check permission is given
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            // permission is not granted
            //check if user has denied access before, so as to provide explanation
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS)) {
                //TODO:show explanation
            }

            //request sms permission
            String[] permission = {Manifest.permission.READ_SMS};
            requestPermissions(permission, 69);

        } else {
            //permission already granted
            login();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when a request with code 0 returns RESULT_OK. From Lollipop on, it
        // uses the transition-aware finish.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        }
    }

    /**
     * Back sends the whole task to the background instead of leaving this screen.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A stored login status skips the form entirely. finish removes this screen from the back
        // stack behind MainActivity.
        if (AppSettings.getInstance().getLoginStatus(SignIn.this)) {
            Intent i = new Intent(SignIn.this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            setContentView(R.layout.activity_sign_in);
            mobileField = (EditText) findViewById(R.id.mobile_number);
            loginButton = (Button) findViewById(R.id.btn_login);

            mobileField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The button turns the primary color only at exactly ten characters, and any
                    // other length greys it. This is visual only; the click handler checks the
                    // length again.
                    if (mobileField.getText().toString().length() == 10) {
                        loginButton.setBackgroundResource(R.color.colorPrimary);
                    } else {
                        loginButton.setBackgroundColor(Color.LTGRAY);
                    }
                }
            });
            mobileField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // When the field loses focus, an empty number or one not exactly ten
                    // characters long shows an alert.
                    if (!b) {
                        String mobilenumber = mobileField.getText().toString();
                        if (mobilenumber.isEmpty() || !(mobilenumber.length() == 10)) {
                            Crouton.makeText(SignIn.this, getString(R.string.validnum), Style.ALERT).show();
                            mobileValid = false;
                        }

                    }
                }
            });


            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only a ten-character number goes on to the permission step, and from there
                    // to login; anything else shows the alert.
                    if (!mobileField.getText().toString().isEmpty() && mobileField.getText().toString().length() == 10) {
                        requestSmsPermission();
                    } else {
                        Crouton.makeText(SignIn.this, getString(R.string.validnum), Style.ALERT).show();
                    }

                }
            });


            // Transition helpers are applied only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityTransitions.getInstance().applyEnterTransition(this);
                ActivityTransitions.getInstance().applyExitTransition(this);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the code passed by requestSmsPermission; other codes go to the superclass.
        if (requestCode == 69) {
            // Login runs only if the single requested permission was granted; a denial shows a
            // toast and stops.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                login();

            } else {
                Toast.makeText(this, R.string.permden, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the OtpLauncher singleton each time this activity stops, including the state
        // openOtpScreen set.
        OtpLauncher.getInstance().reset();
    }
}
