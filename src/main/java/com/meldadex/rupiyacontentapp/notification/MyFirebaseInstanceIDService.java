package com.meldadex.rupiyacontentapp.notification;

import android.util.Log;

import com.meldadex.rupiyacontentapp.AppSettings;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";


    public MyFirebaseInstanceIDService() {
    }

    /**
     * The Application's current Instance ID token is no longer valid
     * and thus a new one must be requested.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // Once a token is generated, we subscribe to topic.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().subscribeToTopic(getApplicationContext().getPackageName());

        sendTokenToServer(refreshedToken);
    }// onTokenRefresh


    private void sendTokenToServer(String refreshedToken){
        AppSettings.getInstance().setFcmRegistrationToken(refreshedToken,this);
    }

}
