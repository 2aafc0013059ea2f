/*
 * Signs in through the Facebook button on the first screen and sends a made-up login result back.
 * The test captures the login request and answers it with FacebookLoginScreen.signIn, which
 * carries a token. It then expects the home screen, a stored user id, the token kept as the
 * long-lived token, and a username built from the id.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.Activity;

import com.facebook.login.FacebookLoginScreen;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in with Facebook from the app's start (before the app configuration hides the button). */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    @Test
    public void facebookSignInReadsTheProfileLogsInAndOpensTheHomeScreen() throws Exception {
        Activity activity = Backend.launch();
        activity.findViewById(R.id.facebook_sign_in_button_main).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The result is routed to the Facebook flow only when it comes back under that flow's own
        // request code.
        assertEquals(FacebookLoginScreen.requestCode(), login.requestCode);
        // A launch for a result also shows up in the plain started-activity queue, so it is
        // consumed here and the next started activity checked is the one after login.
        shadowOf(activity).getNextStartedActivity(); // Facebook's login screen itself
        shadowOf(activity).receiveResult(login.intent, FacebookLoginScreen.OK, FacebookLoginScreen.signIn(login.intent, "fb-token-7"));

        Backend.started(activity, MainActivity.class);
        assertTrue(AppSettings.getInstance().isLoggedIn(activity));
        assertFalse(AppSettings.getInstance().getUserId(activity).isEmpty());
        assertEquals("fb-token-7", AppSettings.getInstance().getLongLiveToken(activity));
        // The username is "fb" followed by the user id, so an id of "42" gives "fb42".
        assertEquals("fb" + AppSettings.getInstance().getUserId(activity), AppSettings.getInstance().getUsername(activity));
    }
}
