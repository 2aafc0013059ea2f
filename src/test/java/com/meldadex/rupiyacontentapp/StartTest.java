/*
 * Drives the app's first screen through its launcher intent, against settings reset and then
 * seeded before each launch. Each test sets its configuration with Backend.settings, launches, and
 * waits for the results that arrive after launch returns before asserting on them. The results
 * checked are the sign-in button, the status text and the splash image.
 */
package com.meldadex.rupiyacontentapp;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.main.GoogleSignInActivity;
import com.meldadex.rupiyacontentapp.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start and splash, opened as the device opens the app: through its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resetting before each test keeps the settings, flags and stored state of one test out of the
     * next.
     */
    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    @Test
    public void splashLoadsThemeAndConfigurationThenOffersGoogleSignIn() throws Exception {
        // Settings are given as key and value pairs. The flags value lists the enabled features,
        // so products and gallery read as on, and offers, which is not listed, must read as off.
        Backend.settings("theme.color_primary", "#112233", "flags", "products,gallery");
        Activity activity = Backend.launch();
        assertTrue(activity instanceof GoogleSignInActivity);
        View google = activity.findViewById(R.id.google_sign_in_button_main);
        // The button is waited on rather than checked at once, because it only becomes visible
        // once configuration has loaded after launch.
        Backend.await("the sign-in button", () -> google.getVisibility() == View.VISIBLE);

        TextView appName = activity.findViewById(R.id.appname);
        assertEquals("Rupiya Store", appName.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.textappstatus).getVisibility());
        assertEquals("#112233", AppSettings.getInstance().getColorPrimary(activity));
        // The configured colour #112233 must reach the resource as 0xFF112233: the same red, green
        // and blue bytes with a fully opaque alpha byte in front.
        assertEquals(0xFF112233, activity.getResources().getColor(R.color.colorPrimary));
        assertTrue("products flag", AppState.getInstance().isProductsEnabled());
        assertTrue("gallery flag", AppState.getInstance().isGalleryEnabled());
        assertFalse("offers flag", AppState.getInstance().isOffersEnabled());
        ImageView splash = activity.findViewById(R.id.splashimage);
        Backend.await("the splash image", () -> splash.getDrawable() != null);
    }

    @Test
    public void anUnavailableAppShowsItsStatusInsteadOfSignIn() throws Exception {
        // With app.success set to false the launch takes the unavailable branch. The status text
        // replaces the sign-in button, and the status stays clickable.
        Backend.settings("app.success", "false");
        Activity activity = Backend.launch();
        View status = activity.findViewById(R.id.textappstatus);
        Backend.await("the status text", () -> status.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.google_sign_in_button_main).getVisibility());
        assertTrue(status.isClickable());
    }
}
