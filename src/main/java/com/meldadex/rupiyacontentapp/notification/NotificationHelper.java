/*
 * Turns a received Firebase message into either an EventBus sync signal or a system notification.
 * The caller calls configure on the single shared instance to store the context, message and
 * target activity, then calls handleNotification. That method reads the message's type and tries
 * the sync, order, chat and general branches in turn. Each notifying branch builds a PendingIntent
 * and calls showNotification, which builds the notification from the message's title and content
 * data.
 */
package com.meldadex.rupiyacontentapp.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.main.MainActivity;
import com.meldadex.rupiyacontentapp.state.IntValue;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class NotificationHelper {
    private static final String CHANNEL_ID = "notifications";

    private final String generalType = "general";        //this is a general notification
    private final String clickedType = "clicked";
    private final String paidType = "paid";
    private final String transferredType = "transferred";
    private final String orderType = "order";
    /**
     * Chat types start with these five characters, and the characters after them are taken as the
     * chat ID.
     */
    private final String chatPrefix = "chat_"; //prefix of chat notification types
    Context context;
    Class targetClass;
    PendingIntent pendingIntent;
    String type;
    String content;

    NotificationManager notificationManager;
    int notificationId;

    RemoteMessage message;
    private static NotificationHelper instance = null;

    public NotificationHelper() {
    }

    /**
     * Lazily creates one shared instance; because configure overwrites its fields, each message's
     * state stays there until the next configure call.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
            return instance;
        } else {
            return instance;
        }

    }

    private Context getContext() {
        return this.context;
    }

    private Class getTargetClass() {
        return this.targetClass;
    }

    /**
     * Posts IntValue(1) on the default EventBus; no notification is shown in this case.
     */
    private void sendSyncEvent(){
        EventBus.getDefault().post(new IntValue(1));
    }

    /**
     * Reads the type entry from the message data on each call, not the type passed to configure.
     * It returns null if the key is missing or message is null, because the resulting
     * NullPointerException is caught.
     */
    private String getType() {
        String type = null;
        try {
            type = message.getData().get("type");
            Log.d("syncdat",type);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return type;
    }


    private String getTitle() {
        String title = null;
        try {
            title = message.getData().get("title");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return title;
    }

    private String getContent() {
        String content = null;
            try {
                content = message.getData().get("content");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        return content;
    }

    /**
     * Must run before handleNotification, since that method and showNotification read context and
     * message from these fields; it returns this so the two calls can chain.
     */
    public NotificationHelper configure(Context context, RemoteMessage message, Class targetClass, String type, String content) {
        this.context = context;
        this.message = message;
        this.targetClass = targetClass;
        this.type = type;
        this.content = content;
        return this;
    }


    /**
     * Create and push the notification
     */
    public void handleNotification()
    {

        // Used as the PendingIntent only by the final general branch; the order and chat branches
        // launch their own MainActivity intents.
        Intent activityToLaunch = new Intent(getContext(),getTargetClass()) ;

        // Each branch has its own try block. A null type makes getType().equals throw, which is
        // caught, so control drops to the next branch, and a message without a type ends in the
        // general branch.
        try {
            if(getType().equals("sync")){
                sendSyncEvent();
                return;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        try {
            if (getType().equals("TYPE_ORDER")) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                Log.d("typeorder",getType());
                intent.putExtra("FROM_NOTIFICATION_ORDER", "order");
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The millisecond clock, cast to int, serves as the request code, so this
                // PendingIntent differs from earlier ones and carries the current extras.
                pendingIntent = PendingIntent.getActivity(
                        getContext(),
                        (int) System.currentTimeMillis(),
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                );
                showNotification();
                return;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        try {
            // A type shorter than five characters makes valueOf throw, which is caught and skips
            // to the general branch. The chat branch runs only when isChatNotify returns false.
            if (String.valueOf(getType().toCharArray(), 0, 5).equals(chatPrefix)
                    && (!AppSettings.getInstance().isChatNotify(context))) {
                Log.d("chatnotify","chat");
                Intent intent = new Intent(context, MainActivity.class);

                intent.putExtra("FROM_NOTIFICATION_CHAT", "chat");

                // Takes everything after the prefix. For example, chat_42 has length 7, so offset
                // 5 and count 2 give the chat ID 42.
                intent.putExtra("FROM_NOTIFICATION_CHAT_ID", String.valueOf(getType().toCharArray(), 5, getType().length() - 5));
                Log.d("chatid",String.valueOf(getType().toCharArray(), 5, getType().length() - 5));
                intent.setAction(Intent.ACTION_VIEW);

                activityToLaunch.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pendingIntent = PendingIntent.getActivity(
                        getContext(),
                        (int) System.currentTimeMillis(),
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                );
                showNotification();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            Log.d("normalnotify","chat");
            activityToLaunch.putExtra("FROM_NOTIFICATION", true);
            activityToLaunch.setAction(Intent.ACTION_VIEW);

            activityToLaunch.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(
                    getContext(),
                    (int) System.currentTimeMillis(),
                    activityToLaunch,
                    PendingIntent.FLAG_IMMUTABLE
            );
            // The general notification is also shown only when isChatNotify returns false; the
            // PendingIntent is built either way.
            if (!AppSettings.getInstance().isChatNotify(context)) {
                showNotification();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        notificationId = new Random().nextInt(8999) + 1000;
    }

    /**
     * Sets the notification content like small icon, large icon, and notification title, etc.
     */
    public void showNotification() {
        // From Android O on, a notification needs a channel; this creates it on every call with
        // default importance, and re-creating an existing ID is allowed.
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // setDefaults(-1) turns on all default sound, vibration and light effects, and auto-cancel
        // removes the notification once tapping fires pendingIntent.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setContentTitle(getTitle())
                .setContentText(getContent())
                .setContentIntent(pendingIntent)
                .setDefaults(-1)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.appfinicons)
                .setLargeIcon((BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher)));

        Log.d("notification","okk");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryRed));

        }




        this.notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 1 means each new notification replaces the one still showing instead of
        // stacking.
        this.notificationManager.notify(            // push the notification
                1,
                notification.build()
        );


    }



}
