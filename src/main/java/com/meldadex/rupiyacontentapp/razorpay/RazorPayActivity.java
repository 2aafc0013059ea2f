/*
 * Reads the order, address and retry details from the launching Intent, configures the shared
 * RazorPayHelper instance and lets it create the order, or reopen the checkout on a retry.
 * Razorpay reports the checkout outcome back to this activity through PaymentResultListener. An
 * error ends the activity with result code 100. A success passes the payment id to the helper, and
 * the response to the helper's capture request later finishes this activity.
 */
package com.meldadex.rupiyacontentapp.razorpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.razorpay.PaymentResultListener;

import java.util.HashMap;

public class RazorPayActivity extends AppCompatActivity implements PaymentResultListener {
    RazorPayHelper paymentHelper;

    Boolean isRetryPayment = false; // true when a payment is re-initiated for an existing invoice

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String merchantName = intent.getStringExtra("merchantName");

        String streetAddress1 = intent.getStringExtra("address1");
        String streetAddress2 = intent.getStringExtra("address2");
        String landMark = intent.getStringExtra("landmark");
        String pincode = intent.getStringExtra("pincode");

        String description = intent.getStringExtra("merchant_description");
        String addressId = intent.getStringExtra("id");
        String amount = intent.getStringExtra("merchant_amount");

        // The map is passed unchecked to createOrder, which expects product id to quantity
        // entries; it is only read when this is not a retry.
        HashMap productsList = (HashMap) intent.getSerializableExtra("hashmap");
        String invoiceId = intent.getStringExtra("extra_invoice_id");  // invoice id from an earlier order, used on retry
        isRetryPayment = getIntent().getBooleanExtra("extra_retry_payment", false);

        if (merchantName != null && description != null && amount != null) {
            Log.d("razorpay", "merchantName : " + merchantName + " description : " + description + " amount : " + amount);
        } else {
            Log.d("razorpay", "no no");
        }
        // The values are stored on the single shared instance, so they replace any left from an
        // earlier payment; setActivity must run before createOrder because the helper uses this
        // activity for its dialog, resources, checkout and final result.
        paymentHelper = RazorPayHelper.getInstance()// initialize payment helper here...
                .setActivity(this)
                .setMerchantName(merchantName)
                .setAmount(amount)
                .setDescription(description);


        paymentHelper.setRetry(isRetryPayment);
        if (isRetryPayment) {  // on retry, checkout opens directly with the passed invoice id
            // When the id is null, the helper keeps whatever invoice id it already held from an
            // earlier call.
            if (invoiceId != null) {
                paymentHelper.setInvoiceId(invoiceId);
            }
        }
        paymentHelper.createOrder(productsList, streetAddress1, streetAddress2, landMark, pincode, addressId);
    }

    @Override
    public void onPaymentError(int i, String s) {
        Log.d("razorpay", "There was a network error, like internet connection going down etc.");
        // These branches only change the log text; every error code ends the same way below.
        if (i == 2) {
            Log.d("razorpay", "There was a network error, like internet connection going down etc.");
        } else if (i == 3) {
            Log.d("razorpay", "In case of issue in options passed in checkout.open");
        } else if (i == 0) {
            Log.d("razorpay", "User cancelled the payment");
        }
        setResult(100);
        finish();
    }

    @Override
    public void onPaymentSuccess(String s) {
        // The helper then posts the stored invoice id with this payment id, and this activity
        // stays open until that request's response finishes it.
        RazorPayHelper.getInstance().setPaymentId(s);
        RazorPayHelper.getInstance().capturePayment();
    }
}
