/*
 * Shows an OTP entry dialog and checks the code against a remote verify endpoint, using either the
 * typed field or a code caught from SMS. Outside the pay flow, onStart registers a broadcast
 * receiver that picks the code out of incoming SMS and posts it at once, and onDestroy unregisters
 * it. A successful reply either logs the user in and opens MainActivity or, in the pay flow,
 * stores the invited user's ID and returns result code 46. A failure reply shows an Invalid OTP
 * toast, while network and parsing errors show a toast with the error message.
 */
package com.meldadex.rupiyacontentapp.otp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.main.CustomerDetails;
import com.meldadex.rupiyacontentapp.main.MainActivity;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.util.ActivityTransitions;
import com.meldadex.rupiyacontentapp.util.LoadingDialog;
import com.meldadex.rupiyacontentapp.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogActivity extends Activity implements View.OnClickListener {
    private static String TAG = "DialogActivity";
    LinearLayout loadingLayout;
    TextView promptView;
    private Button okButton;
    private EditText otpField;
    private Context context = this;
    /**
     * Read from the FROM_PAY_ACTIVITY extra in onCreate. It decides the prompt text, whether SMS
     * auto-detect runs, which phone number is sent and what a successful verification does.
     */
    private Boolean fromPay = false;
    //activity data
    private String loginType = null;
    private String cachedString1 = null;
    private String cachedString2 = null;
    private String cachedString3 = null;
    private boolean isRegistered = false;
    /**
     * Stays null in the pay flow. onStart creates it at most once, and onDestroy unregisters it
     * only when it is set, so registering and unregistering stay paired.
     */
    BroadcastReceiver smsReceiver = null;

    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");

        smsReceiver = new BroadcastReceiver() {
            private String tag = "SMSReceiver"; //for logging
            // get the otp substring
            private String extractOtp(String s) {
                //get the index of colon
                String otp =  null;
                // For example, with the colon at index 10, start is 49 and end is 53, so the four
                // characters at positions 49 to 52 are returned. With no colon, null is returned,
                // and a body too short for end makes substring throw, which onReceive catches and
                // logs.
                int index = s.indexOf(":");
                //if index is found , get the substring.
                if (index != -1) {

                    //first and last character of OTP
                    int start = index +39 ;
                    int end = start + 4 ;
                    // extract the integer part
                    otp = s.substring(start,end);
                }
                return otp;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();

                try {
                    if (extras != null) {
                        // Each pdus entry is one raw SMS part, and parts are handled one by one,
                        // so a multi-part message gives a separate verify call for each matching
                        // part.
                        Object[] smsextras = (Object[]) extras.get("pdus");

                        for (Object smsextra : smsextras) {
                            SmsMessage smsMsg = SmsMessage.createFromPdu((byte[]) smsextra);

                            String strMsgBody = smsMsg.getDisplayMessageBody();
                            String strMsgSrc = smsMsg.getDisplayOriginatingAddress();

                            Log.e(tag, "Received SMS, Sender: " + strMsgSrc);

                            // The sender check is a case-insensitive substring match; the first
                            // part from any other sender ends processing of the whole broadcast,
                            // including later parts.
                            if (!strMsgSrc.toLowerCase().contains("EXAMPLECO".toLowerCase())) {
                                return; // Exit if this SMS is not from our app server
                            }
                            String otpDigits = extractOtp(strMsgBody);
                            Log.e(tag , "OTP received");
                            verifyOtp(otpDigits);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(tag, "Exception: " + e.getMessage());
                }
            }

        };
        this.registerReceiver(smsReceiver, filter);
        LoadingDialog.logError(TAG , "receiver registered");
    }

    /**
     * Used by the SMS path; it always sends the user's own contact number, whereas submitOtp sends
     * the invited number in the pay flow.
     */
    private void verifyOtp(String otp) {

        HashMap<String, String> data = new HashMap<>();


        try {
            data.put("mobile", AppSettings.getInstance().getContactNumber(context));
            data.put("otp", otp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the map's key set is turned into the logged string, so the phone number and code
        // stay out of the log.
        String jsonString = data.keySet().toString();
        Log.d("otp","JSON output: " + jsonString);

        LoadingDialog.show(this, getResources().getString(R.string.loading));
        RupiyaContentApplication.api.post(this, "https://otp.example/verifyotp/", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String result) {

                LoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());

                    if (jsonObject.getBoolean("success")) {

                        handleVerifySuccess(jsonObject);
                    } else {
                        showInvalidOtp(jsonObject);
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    LoadingDialog.dismiss();
                    Utils.showToast(context, "Something went wrong " + jsonException.toString());
                }

            }

            @Override
            public void onError(VolleyError volleyError) {
                LoadingDialog.dismiss();
                Utils.showToast(context, "Something went wrong " + volleyError.getMessage());
                volleyError.getMessage();
                volleyError.printStackTrace();
            }
        }, data);
    }

    /**
     * Expects a user field in the reply; without it getString throws, a toast is shown and the
     * dialog stays open.
     */
    private void handleVerifySuccess(JSONObject jsonObject) {
        //once verification is successful...


        try {
            String uid = jsonObject.getString("user");
            Log.d(TAG, "user id : " + uid);

            // Login flow: saves the ID and login status, finishes the context held by OtpLauncher,
            // which therefore must be an Activity, and opens MainActivity.
            if (fromPay == false) {
                AppSettings.getInstance().setUserId(uid, context);
                AppSettings.getInstance().setLoginStatus(true, context);
                ((Activity) OtpLauncher.getInstance().getContext()).finish();
                ActivityTransitions.getInstance().startWithTransition(DialogActivity.this, MainActivity.class);
            } else {
                AppSettings.getInstance().setInvitedUserId(uid, context);
                // The pay-flow caller receives result code 46 once finish runs below.
                setResult(46);
            }
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.showToast(context, "Something went wrong " + e.getMessage());

        }
    }

    /**
     * Sends the typed code with the invited contact number in the pay flow, or the user's own
     * number otherwise, to the same endpoint and with the same reply handling as verifyOtp.
     */
    private void submitOtp() {

        HashMap<String, String> data = new HashMap<>();


        try {
            if (fromPay) {
                data.put("mobile", AppSettings.getInstance().getInvitedContactNumber(context));
            } else {
                data.put("mobile", AppSettings.getInstance().getContactNumber(context));
            }
            data.put("otp", otpField.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonString = data.keySet().toString();
        Log.d("otp_data","JSON output: " + jsonString);

        LoadingDialog.show(this, getResources().getString(R.string.loading));

        RupiyaContentApplication.api.post(this, "https://otp.example/verifyotp/", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String result) {

                LoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : ", result.toString());

                    if (jsonObject.getBoolean("success")) {
                        handleVerifySuccess(jsonObject);
                    } else {
                        showInvalidOtp(jsonObject);
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    LoadingDialog.dismiss();
                    Utils.showToast(context, "Something went wrong " + jsonException.toString());
                }

            }

            @Override
            public void onError(VolleyError volleyError) {
                LoadingDialog.dismiss();
                Utils.showToast(context, "Something went wrong " + volleyError.getMessage());
                volleyError.getMessage();
                volleyError.printStackTrace();
            }
        }, data);

    }

    /**
     * Logs the server's error field when it is present; a missing field is caught inside, and
     * either way the same Invalid OTP toast is shown.
     */
    private void showInvalidOtp(JSONObject jsonObject) {
        try {
            try {
                Log.e("message", jsonObject.getString("error"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(DialogActivity.this, "Invalid OTP", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(DialogActivity.this, "Invalid OTP", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn_id:
                // An empty field only shows a toast, and no request is sent.
                if (!otpField.getText().toString().isEmpty()) {
                    submitOtp();
                } else {

                    Toast.makeText(DialogActivity.this, "Please enter OTP sent", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog);

        loadingLayout = (LinearLayout) findViewById(R.id.linear_layout_autodetecting);
        promptView = (TextView) findViewById(R.id.txt_dialog_prompt);
        // Touches outside the dialog window do not close it, so only finish or the back key
        // dismisses it.
        setFinishOnTouchOutside(false);

        loginType = getIntent().getStringExtra("LoginType");
        isRegistered = getIntent().getBooleanExtra("isRegistered", false);

        okButton = (Button) findViewById(R.id.ok_btn_id);
        otpField = (EditText) findViewById(R.id.otp_text);

        fromPay = (Boolean) getIntent().getBooleanExtra("FROM_PAY_ACTIVITY", false);
        if (fromPay == true) {
            promptView.setText(getResources().getString(R.string.dialog_prompt_pay));
        }

        okButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null)
        {
            this.unregisterReceiver(smsReceiver);
            LoadingDialog.logError(TAG , "receiver un-registered");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so outside the pay flow the receiver is registered on the first
        // start and then kept. In the pay flow the auto-detect indicator is hidden and no SMS is
        // read.
        if (fromPay == true) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            if (smsReceiver == null) registerSmsReceiver();

        }
    }
}
