/*
 * Checks that a new push token ends up in the app's own "_app_preference" store under
 * fcm_registration_token, whether it arrives through MyFirebaseInstanceIDService.onTokenRefresh or
 * through a NEW_TOKEN intent to MyFirebaseMessagingService. The second path must also queue
 * subscriptions to "all" and to a topic named after the package. Setup resets Firebase's static
 * state so each test's Application gets its own FirebaseApp and stores.
 */
package com.meldadex.rupiyacontentapp.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.meldadex.rupiyacontentapp.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refreshed push token is kept and the topics subscribed, as either service hands it over. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        // Firebase keeps its apps, token store and topic store in static fields: start them on this test's Application.
        FirebaseApp.clearInstancesForTest();
        // Nulling the cached instance-ID store and the topics store reference makes Firebase build
        // them again from the current Application rather than keep ones tied to an earlier test.
        for (Field store : new Field[]{FirebaseInstanceId.class.getDeclaredField("store"),
                Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference")}) {
            store.setAccessible(true);
            store.set(null, null);
        }
        // Initialized only after the reset, so the new FirebaseApp starts with the emptied stores.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRefreshedTokenIsStored() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The token the messaging servers gave this install, as Firebase keeps it.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|100000000000|*", new JSONObject().put("token", "push-token-1").put("appVersion", "1")
                        .put("timestamp", System.currentTimeMillis()).toString())
                .commit();
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        // The refresh reads the token seeded above and copies it into the app's own preferences.
        service.onTokenRefresh();
        assertEquals("push-token-1", app.getSharedPreferences("_app_preference", Context.MODE_PRIVATE)
                .getString("fcm_registration_token", null));
    }

    @Test
    public void aNewTokenIsStoredAndTheTopicsSubscribed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The NEW_TOKEN intent goes through handleIntent, the path Firebase uses to deliver it,
        // rather than straight to onNewToken.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-2"));
        assertEquals("push-token-2", app.getSharedPreferences("_app_preference", Context.MODE_PRIVATE)
                .getString("fcm_registration_token", null));
        // Firebase queues each subscription (on the main looper) until its servers confirm it.
        String queue = "";
        // Polls for up to 5 seconds, idling the main looper and rereading the queue every 50 ms,
        // and stops early once the package topic's "S!" entry appears.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !queue.contains("S!" + app.getPackageName()); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            queue = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
        }
        // The queue text is the failure message, so a missing topic shows what was queued.
        assertTrue(queue, queue.contains("S!all") && queue.contains("S!" + app.getPackageName()));
    }
}
