// Stand-in for Razorpay's checkout client (served, but its screen and client do not run under
// Robolectric): the activity that opens a payment implements this and hears how it ended.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
