/*
 * Checks that a push delivered to MyFirebaseMessagingService posts notification 1, whose tap opens
 * MainActivity, and that MainActivity then routes by the push type: TYPE_ORDER to OrdersActivity,
 * and chat_ plus a customer id to the user list and on to that customer's chat. tapNotificationOf
 * does the delivery, checks the title and target, and builds MainActivity from the saved intent.
 */
package com.meldadex.rupiyacontentapp.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.google.firebase.messaging.RemoteMessage;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.chat.ChatActivity;
import com.meldadex.rupiyacontentapp.chat.UserListActivity;
import com.meldadex.rupiyacontentapp.main.MainActivity;
import com.meldadex.rupiyacontentapp.main.OrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pushes become notifications that open the right screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    /** Delivers a push to the app's messaging service and opens what its notification opens. */
    private MainActivity tapNotificationOf(String type) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm").addData("type", type)
                .addData("title", "Rupiya Store").addData("content", "Something new").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 1, the id the service is expected to post under.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Rupiya Store", shadowOf(notification).getContentTitle().toString());
        // The PendingIntent's saved intent is what a tap on the notification would send.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, opened).setup().get();
    }

    @Test
    public void anOrderPushOpensTheOrders() throws Exception {
        Backend.started(tapNotificationOf("TYPE_ORDER"), OrdersActivity.class);
    }

    @Test
    public void aChatPushOpensThatCustomersChat() throws Exception {
        // Seeds Firebase data with one customer, customer-9, under merchant_users, so the chat can
        // find the name Asha.
        Backend.firebase("merchant-1", "{\"merchant_users\":{\"com_meldadex_app002678\":{"
                + "\"customer-9\":{\"id\":\"customer-9\",\"name\":\"Asha\",\"username\":\"Asha\",\"online\":true}}}}");
        // The user is made admin before the tap, so the chat route runs in the admin's view.
        AppSettings.getInstance().setAdmin(true, app);
        Intent users = Backend.started(tapNotificationOf("chat_customer-9"), UserListActivity.class);
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, users).setup().get();
        // The list opens the chat for the id carried by the push, customer-9, and its toolbar
        // shows the stored name.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, Backend.started(list, ChatActivity.class)).setup().get();
        assertEquals("Asha", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
