/*
 * Tests MainActivity's frame around the home sections: the bottom icons, the admin's heading
 * editor and section settings, sign-out, the back button and the banner ad. Most tests open the
 * home screen with Backend.home, as admin or not, and read the results from the started-activity
 * queue, toasts, dialogs and AppState. tap pairs a click with the intent it started, and settings
 * drives the section checkboxes and the confirm panel. banner waits for the ad view a screen adds,
 * and ShadowBanner replaces the ad library's loadAd and counts its calls.
 */
package com.meldadex.rupiyacontentapp.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.UserProfile;
import com.meldadex.rupiyacontentapp.chat.ChatMainActivity;
import com.meldadex.rupiyacontentapp.state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity, the shell around the home screen: its icons, the admin's sheet, sign-out, back, the banner ad. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    /**
     * Returns the next activity started after the click, or null if the click started none.
     */
    private static Intent tap(MainActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theBottomIconsCallMailShareAndOpenTheirScreens() throws Exception {
        MainActivity home = Backend.home(false);
        // The call and mail icons need the business profile and the address icon needs its
        // setting, so both are awaited before any tap.
        Backend.await("the business profile and settings", () -> "9812345678".equals(UserProfile.getInstance().getPhone())
                && AppState.getInstance().isAddressEnabled());
        Intent call = tap(home, R.id.callimage);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9812345678", call.getDataString());
        Intent mail = tap(home, R.id.mailimage);
        // The mail icon opens a chooser, with the mail intent itself wrapped in EXTRA_INTENT.
        Intent mailTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello@store.example", mailTo.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = tap(home, R.id.shareimage);
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the app's store link, keyed by its package name.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.meldadex.app002678"));
        assertEquals(ChatMainActivity.class.getName(), tap(home, R.id.chatimage).getComponent().getClassName());
        assertEquals(com.meldadex.rupiyacontentapp.main.OrdersActivity.class.getName(), tap(home, R.id.ordersimage).getComponent().getClassName());
        assertEquals(ContactUsActivity.class.getName(), tap(home, R.id.contactusimage).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), tap(home, R.id.aboutusimage).getComponent().getClassName());
        assertEquals(AddressActivity.class.getName(), tap(home, R.id.addressimagecom).getComponent().getClassName());
    }

    @Test
    public void theAdminEditsAHeadingAndTheSettingsYesKeepsThemNoDiscards() throws Exception {
        MainActivity home = Backend.home(true);
        Backend.await("the products heading", () -> HomeTest.section(home, "Our products") != null);
        TextView heading = HomeTest.section(home, "Our products").findViewById(R.id.section_heading);
        // A long press on a section heading opens the edit sheet, filled in with the current
        // heading.
        heading.performLongClick();
        EditText edit = home.findViewById(R.id.bottomSheetEdit);
        assertEquals("Our products", edit.getText().toString());
        // Running the main looper's queued work lets the sheet finish opening before the field
        // takes focus.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(edit.requestFocus());
        shadowOf(home).setCurrentFocus(edit); // Robolectric's activity does not track focus itself
        edit.setText("Best sellers");
        home.findViewById(R.id.edit_done).performClick();
        Backend.await("the new heading", () -> HomeTest.section(home, "Best sellers") != null);

        // Turning the gallery off and answering yes removes its section.
        settings(home, "Gallery", R.id.yes);
        Backend.await("the gallery gone", () -> HomeTest.section(home, "Gallery") == null);
        // Answering no discards the change, so products stays, still under its edited heading.
        settings(home, "Products", R.id.no);
        assertNotNull("products kept", HomeTest.section(home, "Best sellers"));
        // Neither answer leaves the edit sheet marked open in AppState.
        assertFalse(AppState.getInstance().isEditSheetOpen());
    }

    /**
     * Unchecks every box whose label equals off exactly, taps done, then taps the given answer on
     * the confirm panel; a label that matches nothing unchecks nothing.
     */
    private static void settings(MainActivity home, String off, int answer) {
        home.findViewById(R.id.fab_settings).performClick();
        ViewGroup list = home.findViewById(R.id.settings_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i);
            if (box.getText().toString().equals(off)) box.setChecked(false);
        }
        home.findViewById(R.id.done).performClick();
        // Done must bring up the confirm panel before an answer can be tapped.
        assertEquals(View.VISIBLE, home.findViewById(R.id.confirm_rel).getVisibility());
        home.findViewById(answer).performClick();
    }

    @Test
    public void signingOutForgetsTheUserAndReturnsToSignIn() throws Exception {
        MainActivity home = Backend.home(false);
        home.findViewById(R.id.signout).performClick();
        // The sign-out icon asks for confirmation in a dialog, and yes signs out.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.yes);
        dialog.performClick();
        Backend.started(home, GoogleSignInActivity.class);
        assertFalse(AppSettings.getInstance().isLoggedIn(home));
        // Sign-out clears the Firebase user as well as the app's login flag.
        assertNull("signed out of Firebase too", com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());

        MainActivity again = Backend.home(false);
        // A second control, sign_out, reaches the sign-in screen without any confirmation being
        // tapped.
        again.findViewById(R.id.sign_out).performClick();
        Backend.started(again, GoogleSignInActivity.class);
        assertFalse(AppSettings.getInstance().isLoggedIn(again));
    }

    @Test
    public void backClosesAnOpenSheetElseTheSecondPressLeaves() throws Exception {
        MainActivity home = Backend.home(true);
        Backend.await("the products heading", () -> HomeTest.section(home, "Our products") != null);
        HomeTest.section(home, "Our products").findViewById(R.id.section_heading).performLongClick();
        // With the edit sheet open, the first back closes the sheet and the screen stays.
        home.onBackPressed();
        assertFalse(AppState.getInstance().isEditSheetOpen());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The next back only warns with a toast, and the one after that finishes the screen.
        assertEquals(home.getString(R.string.back_press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Counts the banner's ad requests; no ad service answers here. */
    @Implements(className = "com.google.android.gms.ads.BaseAdView")
    public static class ShadowBanner extends org.robolectric.shadows.ShadowViewGroup {
        /**
         * Static so the test can read the count the shadow kept; the test that reads it resets it
         * first.
         */
        public static int requests;

        @Implementation
        public void loadAd(AdRequest request) {
            // The shadow only counts, so no ad is fetched.
            requests++;
        }
    }

    @Test
    @Config(shadows = ShadowBanner.class)
    public void theBannerFollowsItsFlagWhenItIsMadeAfterIt() throws Exception {
        // The count is static and outlives single tests, so it starts from zero here.
        ShadowBanner.requests = 0;
        // Without the app settings, the flag is the splash's banner flag, posted as the home screen opens.
        Backend.settings("fail", "/api/appSettings", "flags", "products");
        // With only products flagged the banner is added but hidden, and no ad is requested.
        assertEquals(View.GONE, banner(Backend.home(false)).getVisibility());
        assertEquals(0, ShadowBanner.requests);
        Backend.settings("flags", "banner,products");
        AdView banner = banner(Backend.home(false));
        // The banner must carry this exact ad unit ID.
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Turning the flag on makes the banner visible and requests at least one ad.
        assertTrue(ShadowBanner.requests > 0);
    }

    /** The banner a screen adds last to its main layout (waiting for it). */
    static AdView banner(android.app.Activity screen) throws InterruptedException {
        ViewGroup main = screen.findViewById(R.id.main);
        // The banner comes after the layout shows; with an empty layout getChildAt(-1) gives null,
        // so the check stays false and the wait goes on.
        Backend.await("the banner", () -> main.getChildAt(main.getChildCount() - 1) instanceof AdView);
        return (AdView) main.getChildAt(main.getChildCount() - 1);
    }
}
