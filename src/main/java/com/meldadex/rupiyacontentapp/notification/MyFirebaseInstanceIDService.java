package com.meldadex.rupiyacontentapp.notification;

import android.content.Context;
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
        onToken(this, refreshedToken);
    }// onTokenRefresh

    // Also reached from MyFirebaseMessagingService.onNewToken, where the messaging library hands new tokens.
    static void onToken(Context context, String refreshedToken) {
        // Once a token is generated, we subscribe to topic.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().subscribeToTopic(context.getApplicationContext().getPackageName());

        sendTokenToServer(context, refreshedToken);
    }

    private static void sendTokenToServer(Context context, String refreshedToken){
        AppSettings.getInstance().setFcmRegistrationToken(refreshedToken, context);
    }

}
