/*
 * Receives Firebase Cloud Messaging callbacks. New tokens go to the shared onToken routine, which
 * subscribes to topics and stores the token. Each incoming message has its data payload's type
 * read, and is then passed to NotificationHelper, which decides whether and how to notify.
 */
package com.meldadex.rupiyacontentapp.notification;

import android.util.Log;

import com.meldadex.rupiyacontentapp.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    String defaultType;
    /**
     * Kept as a field, so a message without a type entry keeps the value read from an earlier
     * message on this service instance.
     */
    String messageType;

    public MyFirebaseMessagingService() {
        super();
    }

    @Override
    public void onNewToken(String token) {
        MyFirebaseInstanceIDService.onToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "From: " + message.getFrom());


        if (message.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + message.getData());

            JSONObject json = new JSONObject(message.getData());

            // getString throws JSONException when the type key is absent; it is caught and
            // printed, and messageType is left unchanged.
            try {
                messageType = json.getString("type");
                Log.d("statusssss", messageType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (message.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }

        // hand the message over to the helper which builds and shows the notification
        NotificationHelper.getInstance().configure(this, message, MainActivity.class, messageType,defaultType).handleNotification();
    }

}
