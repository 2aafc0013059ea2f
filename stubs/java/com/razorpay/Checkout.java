// Stand-in for Razorpay's checkout client, a payment service (the served client's screen and
// client do not run under Robolectric). Nothing pays here: every payment that is opened answers
// unpaid, through the opening activity's PaymentResultListener, after open() has returned.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public void setImage(int imageRes) {
    }

    public void setFullScreenDisable(boolean disable) {
    }

    public void open(final Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(() ->
                ((PaymentResultListener) activity).onPaymentError(0, "Payment not completed: no payment service here"));
    }
}
