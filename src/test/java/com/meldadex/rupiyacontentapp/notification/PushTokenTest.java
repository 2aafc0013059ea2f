package com.meldadex.rupiyacontentapp.notification;

import android.content.Context;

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

/** A refreshed push token is kept, as the messaging service hands it over. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        // Firebase keeps its apps and token store in static fields: start them on this test's Application.
        FirebaseApp.clearInstancesForTest();
        Field store = FirebaseInstanceId.class.getDeclaredField("store");
        store.setAccessible(true);
        store.set(null, null);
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
        service.onTokenRefresh();
        assertEquals("push-token-1", app.getSharedPreferences("_app_preference", Context.MODE_PRIVATE)
                .getString("fcm_registration_token", null));
    }
}
