/*
 * Signs in through the Google button, answering the account chooser with an e-mail instead of a
 * real device account. chooseAccount launches the app, waits for the button, checks the chooser
 * request and returns the first screen once the result is delivered. The tests vary the backend
 * settings to cover an admin account, a blocked account and a failing loginDirect call. Each one
 * checks what AppSettings records and whether the home screen opens.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in with a Google account, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    /** Taps the Google button and answers the device's account chooser with the e-mail. */
    static Activity chooseAccount(String email) throws Exception {
        Activity activity = Backend.launch();
        View google = activity.findViewById(R.id.google_sign_in_button_main);
        // The button is awaited because it may not be visible yet when the screen first shows.
        Backend.await("the Google button", () -> google.getVisibility() == View.VISIBLE);
        google.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in screen takes the chooser's result only under request code 123.
        assertEquals(123, chooser.requestCode);
        shadowOf(activity).getNextStartedActivity(); // the chooser itself
        // The chooser must be limited to Google accounts.
        assertTrue(chooser.intent.getStringArrayExtra("allowableAccountTypes")[0].equals("com.google"));
        // "authAccount" is the extra in which the account chooser returns the chosen account's
        // name.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("authAccount", email));
        return activity;
    }

    @Test
    public void aChosenAccountSignsInAndOpensTheHomeScreenAndTheNextStartGoesStraightThere() throws Exception {
        Backend.settings("admins", "owner@example.com");
        Activity activity = chooseAccount("owner@example.com");
        Backend.started(activity, MainActivity.class);
        assertTrue(AppSettings.getInstance().isLoggedIn(activity));
        assertTrue(AppSettings.getInstance().isAdmin(activity));
        assertFalse(AppSettings.getInstance().getUserId(activity).isEmpty());

        // Login state stays in AppSettings, and freshApp runs only before each test, so this
        // second launch skips the sign-in screen.
        Activity again = Backend.launch();
        Backend.started(again, MainActivity.class);
    }

    @Test
    public void aRefusedAccountStaysOnTheSignInScreen() throws Exception {
        Backend.settings("blocked", "someone@example.com");
        Activity activity = chooseAccount("someone@example.com");
        // A non-empty user id shows the backend has answered, and only then do the refusal checks
        // mean anything.
        Backend.await("the answer", () -> !AppSettings.getInstance().getUserId(activity).isEmpty());
        assertFalse(AppSettings.getInstance().isLoggedIn(activity));
        assertFalse(AppSettings.getInstance().isAdmin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aServerErrorLeavesTheGoogleButtonUsable() throws Exception {
        Backend.settings("fail", "/api/loginDirect");
        Activity activity = chooseAccount("asha@example.com");
        View progress = activity.findViewById(R.id.progressBarstatus);
        // The hidden spinner shows that the error was handled, after which the button must be
        // enabled for another try.
        Backend.await("the error", () -> progress.getVisibility() == View.GONE);
        assertTrue(activity.findViewById(R.id.google_sign_in_button_main).isEnabled());
        assertFalse(AppSettings.getInstance().isLoggedIn(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
