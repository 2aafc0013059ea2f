/*
 * Drives the sign-up screen for a new mobile number under Robolectric, and each test starts from
 * Backend.freshApp. open builds CustomerDetails with the number in the "mobile" extra, and each
 * test then types a name and taps submit or later. The first test makes the addDetails call fail
 * once, submits again, and expects the login state to be stored and a Firebase record holding the
 * name and number. The second test checks that a short number is refused and that later still
 * reaches the home screen.
 */
package com.meldadex.rupiyacontentapp.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.Backend;

import org.junit.Before;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer details (the sign-up screen of a new mobile number). */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
    }

    private Activity open(String mobile) {
        // The screen reads the number from the "mobile" extra, so the tests vary only this string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetails.class).putExtra("mobile", mobile);
        return Robolectric.buildActivity(CustomerDetails.class, intent).setup().get();
    }

    @Test
    public void detailsAreSavedForTheChatAndTheBackendThenTheHomeScreenOpens() throws Exception {
        Activity details = open("9123456780");
        ((EditText) details.findViewById(R.id.name)).setText("Meera");
        Backend.settings("fail", "/api/addDetails");
        details.findViewById(R.id.submit).performClick();
        // String.valueOf turns a missing toast into "null", so the condition stays false instead
        // of throwing until the failure toast appears.
        Backend.await("the failure told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(details.getString(R.string.wrong)));
        // After the failure the submit button must show again and the spinner must be gone, or the
        // retry click below would find nothing to tap.
        assertEquals("submit again", View.VISIBLE, details.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.progressBar2).getVisibility());
        // An empty path clears the failure setting, so the second submit goes through.
        Backend.settings("fail", "");
        details.findViewById(R.id.submit).performClick();
        Backend.started(details, MainActivity.class);
        assertFalse(AppSettings.getInstance().getUserId(details).isEmpty());
        assertTrue(AppSettings.getInstance().isLoggedIn(details));

        // A one-element array lets the anonymous listener hand its result back, since it cannot
        // assign a local variable.
        final String[] name = new String[1];
        FirebaseDatabase.getInstance().getReference("merchant_users").child("com_meldadex_app002678").child("customer-1")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        Map<?, ?> node = (Map<?, ?>) snapshot.getValue(Object.class);
                        // Joining name and mobile with "/" lets one assertion check both, which
                        // gives "Meera/9123456780" here.
                        name[0] = node.get("name") + "/" + node.get("mobile");
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // The read is asynchronous, so the test polls until the listener fills the slot;
        // onCancelled leaves it null.
        Backend.await("the stored details", () -> name[0] != null);
        assertEquals("Meera/9123456780", name[0]);
    }

    @Test
    public void laterOpensTheHomeScreenAndAShortNumberIsRefused() throws Exception {
        // The number has five digits, so submit is expected to be refused with a toast and to
        // start no screen.
        Activity details = open("91234");
        ((EditText) details.findViewById(R.id.name)).setText("Meera");
        details.findViewById(R.id.submit).performClick();
        assertEquals("Enter name and correct mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
        // Later skips the details and must still open the home screen.
        details.findViewById(R.id.later).performClick();
        Backend.started(details, MainActivity.class);
    }
}
