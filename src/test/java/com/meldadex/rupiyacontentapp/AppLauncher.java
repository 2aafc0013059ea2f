/*
 * Runs the app on the JVM under Robolectric as a single test. It finds the launcher activity
 * through the package manager and takes it through its full lifecycle. For five seconds it then
 * moves the main looper on in 100 ms steps while also really sleeping, so both posted work and
 * replies from other threads are handled. Afterwards it reports any activity the launcher started,
 * prints the visible view tree with ids and texts, and draws the decor view into a PNG.
 */
package com.meldadex.rupiyacontentapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: opens the manifest's LAUNCHER activity as the device would, lets the main
 * looper run while the backend stand-in answers, prints the screen's views and saves a screenshot
 * (target/screenshots/launcher.png). Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the resolved launch intent, so the test follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock so delayed posts fire; the real sleep gives
            // network threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Reports only the first activity the launcher started; the screen drawn below is still
        // the launcher's own.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Screen: " + launcher.getName() + (next == null ? "" : " -> started " + next.getComponent().getClassName()));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size, which the screen qualifiers in @Config
        // determine.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "launcher.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new File(dir, "launcher.png").getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so the print
        // follows what is on screen.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    /**
     * An id with no resource entry makes getResourceEntryName throw, and the bare number is
     * printed instead.
     */
    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
