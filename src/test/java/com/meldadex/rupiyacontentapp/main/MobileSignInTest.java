/*
 * Drives sign-in by mobile number through Robolectric, starting each test from Backend.freshApp
 * with SMS reading granted. The helpers submitNumber and otpDialogFor walk the launcher, SignIn
 * and DialogActivity in that order, building each screen from the intent the one before it
 * started. A known number reaches the one-time-password dialog, where a typed or SMS-delivered
 * code opens MainActivity once and keeps the login. A wrong code, an unknown number and a
 * nine-digit number each end elsewhere. The SMS case builds a raw SMS-DELIVER PDU by hand with
 * deliverPdu and pack and broadcasts it to the app.
 */
package com.meldadex.rupiyacontentapp.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.AppSettings;
import com.meldadex.rupiyacontentapp.Backend;
import com.meldadex.rupiyacontentapp.otp.DialogActivity;

import org.junit.Before;

import java.io.ByteArrayOutputStream;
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

/** Sign in with a mobile number and a one-time password (SignIn → DialogActivity). */
@RunWith(RobolectricTestRunner.class)
public class MobileSignInTest {

    @Before
    public void fresh() throws Exception {
        Backend.freshApp();
        // Granted in setup so each test runs with SMS reading already allowed, which the SMS
        // listener test relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
    }

    private Activity submitNumber(String mobile) throws Exception {
        Activity launcher = Backend.launch();
        View mobileSignIn = launcher.findViewById(R.id.mobile_sign_in_button_main);
        // Polls until the sign-in button is visible before clicking it, since the launcher shows
        // the sign-in choices only after its own loading.
        Backend.await("the sign-in choices", () -> mobileSignIn.getVisibility() == View.VISIBLE);
        mobileSignIn.performClick();
        // SignIn is built from the intent the launcher started, so any extras the launcher put
        // there reach it.
        Activity signIn = Robolectric.buildActivity(SignIn.class, Backend.started(launcher, SignIn.class)).setup().get();
        ((EditText) signIn.findViewById(R.id.mobile_number)).setText(mobile);
        // Returns without waiting: each caller decides what the login press should have started.
        signIn.findViewById(R.id.btn_login).performClick();
        return signIn;
    }

    private DialogActivity otpDialogFor(String mobile) throws Exception {
        Activity signIn = submitNumber(mobile);
        Intent dialog = Backend.started(signIn, DialogActivity.class);
        return Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
    }

    @Test
    public void aKnownNumberGetsTheOtpDialogAndTheRightCodeOpensTheHomeScreen() throws Exception {
        // Makes this number known, so login leads to the OTP dialog rather than to sign-up
        // (compare anUnknownNumberOpensSignUpWithTheNumber).
        Backend.settings("mobiles", "9876543210");
        DialogActivity dialog = otpDialogFor("9876543210");
        ((EditText) dialog.findViewById(R.id.otp_text)).setText("4321");
        dialog.findViewById(R.id.ok_btn_id).performClick();
        Backend.started(dialog, MainActivity.class);
        // The MainActivity intent was already taken, so any further started activity would mean
        // the home screen was opened twice.
        assertNull("opened once", shadowOf(dialog).getNextStartedActivity());
        assertTrue(dialog.isFinishing());
        assertTrue(AppSettings.getInstance().isLoggedIn(dialog));
        assertFalse(AppSettings.getInstance().getUserId(dialog).isEmpty());
        // A fresh launch now goes straight to MainActivity, showing the login outlived the dialog.
        Backend.started(Backend.launch(), MainActivity.class);
    }

    @Test
    public void theOtpSmsFromTheServiceIsReadWithoutTyping() throws Exception {
        Backend.settings("mobiles", "9876543210");
        Activity signIn = submitNumber("9876543210");
        // Pause, stop, restart, start and resume mimic leaving for the SMS app and coming back,
        // which re-runs the dialog's visibility callbacks before the receiver count below.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, Backend.started(signIn, DialogActivity.class))
                .setup().pause().stop().restart().start().resume().get(); // the user looks at the SMS app and comes back
        // Exactly one SMS_RECEIVED receiver must be registered after the round trip; a count of
        // two would mean a second listener was added on return.
        assertEquals("one SMS listener", 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("android.provider.Telephony.SMS_RECEIVED")).count());
        // %-38s pads the 33-character phrase with five spaces to width 38, so "Code:" (5) plus 38
        // puts 4321 at characters 43 to 46 of a 47-character body.
        String body = "Code:" + String.format("%-38s", " is your one-time password, it is") + "4321";
        // The PDU travels in the "pdus" extra as an Object array of byte arrays, the form the
        // platform's SMS broadcast uses.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("EXAMPLECO", body)}));
        // The broadcast alone, with nothing typed, must start MainActivity, and only once.
        Backend.started(dialog, MainActivity.class);
        assertNull("opened once", shadowOf(dialog).getNextStartedActivity());
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, 7-bit text (letters, digits, space, ':', ','). */
    private static byte[] deliverPdu(String sender, String text) {
        // The PDU is assembled field by field; ByteArrayOutputStream.write keeps the low eight
        // bits of each int it is given.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] address = pack(sender);
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts semi-octets, two per packed byte: the 9-letter sender packs
        // into (63+7)/8 = 8 bytes, so 16 is written.
        pdu.write(address.length * 2);
        pdu.write(0xD0); // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit alphabet
        // Seven bytes fill the fixed-size field that SMS-DELIVER places after the data coding
        // scheme.
        pdu.write(new byte[]{0x62, 0x21, (byte) 0x81, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        byte[] data = pack(text);
        // The user-data length counts septets (characters), not packed bytes: the 47-character
        // body writes 47 here but packs into 42 bytes.
        pdu.write(text.length());
        pdu.write(data, 0, data.length);
        return pdu.toByteArray();
    }

    private static byte[] pack(String text) {
        // (n*7+7)/8 rounds up: 8 characters need 56 bits, exactly 7 bytes, and 9 need 63 bits, so
        // 8 bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int septet = text.charAt(i) & 0x7F;
            // The cast keeps only the low eight bits, so bits shifted past this byte are dropped
            // here and written to the next byte below.
            out[bit / 8] |= (byte) (septet << (bit % 8));
            // A septet at bit offset 0 or 1 ends inside its byte; from offset 2 on it spills over.
            // For i = 1, bit 7, the septet's lowest bit lands in bit 7 of out[0] and its other six
            // bits go into out[1] through a right shift of 1.
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
        }
        return out;
    }

    @Test
    public void aWrongCodeSaysInvalidOtp() throws Exception {
        Backend.settings("mobiles", "9876543210");
        DialogActivity dialog = otpDialogFor("9876543210");
        ((EditText) dialog.findViewById(R.id.otp_text)).setText("1111");
        dialog.findViewById(R.id.ok_btn_id).performClick();
        Backend.await("the toast", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code starts no screen; the dialog stays open for another try.
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void anUnknownNumberOpensSignUpWithTheNumber() throws Exception {
        // No "mobiles" setting is made, so this number is unknown and the app is expected to go to
        // sign-up, carrying it in the "mobile" extra.
        Activity signIn = submitNumber("9123456780");
        Intent signUp = Backend.started(signIn, CustomerDetails.class);
        assertEquals("9123456780", signUp.getStringExtra("mobile"));
    }

    @Test
    public void aNineDigitNumberIsRefused() throws Exception {
        Activity signIn = submitNumber("912345678");
        // There is nothing positive to await, so the test sleeps briefly and drains the main
        // looper to let any late work run before asserting that nothing happened.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(signIn).getNextStartedActivity());
        // The contact number stays empty, so the refused number was never kept.
        assertEquals("", AppSettings.getInstance().getContactNumber(signIn));
    }
}
