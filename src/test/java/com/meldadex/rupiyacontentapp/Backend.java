package com.meldadex.rupiyacontentapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.meldadex.rupiyacontentapp.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the backend stand-in's settings, and waiting while the main looper runs. */
public final class Backend {
    private Backend() {
    }

    /** Changes settings of the stand-in (key, value, key, value...). */
    public static void settings(String... keyValues) throws Exception {
        post("http://backend.example/__settings", keyValues);
    }

    /** Reads a list ("data") from the stand-in, as another client of the backend would. */
    public static JSONArray list(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("data");
        }
    }

    /** Posts JSON to the stand-in, as another client of the backend would. */
    public static void postJson(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("user_id", "1");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Posts a form to the stand-in, as another user of the backend would (key, value, ...). */
    public static void post(String url, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("user_id", "1");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * A fresh install against a fresh backend: the stand-in reloads its settings and empties its
     * stores, and the app's singletons and the Firebase stand-ins forget what they kept from an
     * earlier test (each test runs in a new Application, but static fields outlive it).
     */
    public static void freshApp() throws Exception {
        settings("reset", "true");
        System.clearProperty("FIREBASE_DATABASE_SEED");
        System.clearProperty("FIREBASE_AUTH_UID");
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        for (String[] f : new String[][]{{"com.meldadex.rupiyacontentapp.AppSettings", "preferences"},
                {"com.meldadex.rupiyacontentapp.state.AppState", "instance"},
                {"com.google.firebase.database.FirebaseDatabase", "instance"}, {"com.google.firebase.auth.FirebaseAuth", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Gives the Firebase stand-ins their own settings: the signed-in uid and the database's seed (JSON). */
    public static void firebase(String uid, String seed) throws Exception {
        java.nio.file.Path file = java.nio.file.Files.createTempFile("firebase-seed", ".json");
        java.nio.file.Files.write(file, seed.getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        System.setProperty("FIREBASE_DATABASE_SEED", file.toString());
        System.setProperty("FIREBASE_AUTH_UID", uid);
    }

    /** Opens the activity the launcher intent names, as the device does when the user taps the icon. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as the sign-in screen does, then opens the app: the home screen it goes to. */
    public static MainActivity home(boolean admin) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().setLoginStatus(true, app);
        AppSettings.getInstance().setUserId("1", app);
        AppSettings.getInstance().setAdmin(admin, app);
        Intent intent = started(launch(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The activity started last by the given one (waiting for it), or fails. */
    public static Intent started(Activity from, Class<?> expected) throws InterruptedException {
        await(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (at most 10 s). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The user pulls the list down. Robolectric ends the spinner's animation without the
     * View.onAnimationEnd call through which a device hands the pull on, so the test hands it on.
     */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Lays a view out on a 1080 x 1500 screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1500);
    }

    /** A finger taps a list's row, as RecyclerItemClickListener hears it. */
    public static void tapRow(RecyclerView list, int position) {
        layout(list);
        View row = list.getChildAt(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks a photo as the user does: the form's picture button, the first source, a small PNG from the picker. */
    public static Intent pickPhoto(Activity form, int button, String fileName) throws Exception {
        form.findViewById(button).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(form.getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return picker;
    }
}
