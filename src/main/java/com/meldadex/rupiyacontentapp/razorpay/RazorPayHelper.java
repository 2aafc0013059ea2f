/*
 * Drives an online payment in three steps through one process-wide instance. createOrder posts the
 * cart and address to the server and stores the returned invoice id, openCheckout shows the
 * Razorpay checkout for the stored name, description and amount, and capturePayment posts the
 * invoice and payment ids back for capture. The calling activity first configures the instance
 * with chained setters; when it receives the Razorpay callback it calls setPaymentId and then
 * capturePayment. All state lives in fields of the single instance, so values from one payment
 * remain until the next overwrites them.
 */
package com.meldadex.rupiyacontentapp.razorpay;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.RupiyaContentApplication;
import com.meldadex.rupiyacontentapp.network.ResponseCallback;
import com.meldadex.rupiyacontentapp.util.LoadingDialog;
import com.meldadex.rupiyacontentapp.util.Utils;
import com.razorpay.Checkout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helper that creates an order on the server, opens the Razorpay checkout
 * and asks the server to capture the payment.
 */

public class RazorPayHelper {
    /**
     * Created lazily by getInstance and kept for the life of the process; every caller shares the
     * same fields.
     */
    private static RazorPayHelper instance = null;

    /**
     * invoiceId starts empty and is filled either by setInvoiceId on a retry or from the
     * create-order response; capturePayment sends whatever value it holds at that moment.
     */
    private String invoiceId = "", description, merchantName, amount, paymentId;  //payment data
    /**
     * Holds the activity from the last setActivity call; dialogs, toasts, the checkout and the
     * final result and finish all target it, so it must be set before createOrder, openCheckout or
     * capturePayment.
     */
    private AppCompatActivity activity;
    private Boolean retry = false;
    private Boolean fullScreen = true;
    private int imageRes;

    //get instance
    public static RazorPayHelper getInstance() {
        if (instance == null) {
            instance = new RazorPayHelper();
            return instance;
        } else {
            return instance;
        }
    }

    //set activity
    public RazorPayHelper setActivity(AppCompatActivity activity) {
        this.activity = activity;
        return this;
    }

    //set the retry
    public RazorPayHelper setRetry(Boolean retry) {
        this.retry = retry;
        return this;
    }

    //set the name of merchant
    public RazorPayHelper setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    /*
     * Creates the order on the server and opens the checkout once the invoice id is received.
     * On retry the checkout is opened directly.
     */
    public void createOrder(HashMap<Integer, Integer> quantityByProductId, String flat_no, String address, String city, String pincode, String addressId) {

        // On a retry no request is sent, so the items and address arguments are ignored and
        // capture later uses the invoice id already held by the instance.
        if (isRetry()) {                     //order already exists, only the checkout is needed
            openCheckout();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                // Each entry becomes one object, for example the map {7=2} becomes
                // [{"count":2,"id":7}].
                for (Map.Entry e : quantityByProductId.entrySet()) {
                    JSONObject jo = new JSONObject();
                    jo.put("count", e.getValue());
                    Log.d("rgggg", "" + e.getValue());
                    jo.put("id", e.getKey());
                    Log.d("rgggg", "" + e.getKey());
                    array.put(jo);
                }

                JSONObject shippingAddress = new JSONObject();
                shippingAddress.put("address_line1", flat_no);
                shippingAddress.put("address_line2", address);
                shippingAddress.put("landmark", city);
                shippingAddress.put("pincode", pincode);

                // Integer.valueOf throws on a null or non-numeric id; the catch below then leaves
                // the body without address_id, payment_type or items, and that object is still
                // posted.
                jsonObject.put("address_id", Integer.valueOf(addressId));
                jsonObject.put("payment_type", "online");
                jsonObject.put("items", array);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.d("razorpay", "JSON output: " + jsonObject.toString());
            // The loading dialog stays up until one of the two callbacks dismisses it.
            LoadingDialog.show(getActivity(), activity.getResources().getString(R.string.loading));
            RupiyaContentApplication.api.postJson(getActivity(),"https://api.example/api/createOrder",new ResponseCallback<String>() {
                        @Override
                        public void onResponse(Exception e, String result) {
                            LoadingDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Log.e("Received result : " , result.toString());
                                // A missing success key throws into the outer catch, which
                                // dismisses the dialog again and shows the exception message.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {      //when the order is created successfully
                                    try {
                                        invoiceId = jsonObject.getString("invoice_id");
                                        setInvoiceId(invoiceId);
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        Utils.showToast(activity, "invoice not received");
                                    }
                                  // The checkout opens whether or not invoice_id was read, since
                                  // the inner catch only shows a toast.
                                  openCheckout();
                                    try {
                                        Log.e("message", jsonObject.getString("message"));
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    // On a false success flag the checkout is not opened and the
                                    // activity stays open.
                                    Utils.showToast(activity, activity.getResources().getString(R.string.wrong));
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                LoadingDialog.dismiss();
                                Utils.showToast(getActivity(), "Something went wrong + " + e1.getMessage());
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            LoadingDialog.dismiss();
                            Utils.showToast(getActivity(), activity.getResources().getString(R.string.wrong) + error.getMessage());
                            error.getMessage();
                            error.printStackTrace();

                        }
                    }, jsonObject);
        }
    }
// set the payment id received from the Razorpay callback.
    public RazorPayHelper setPaymentId(String paymentId) {
        this.paymentId = paymentId;
        return this;
    }

    //gets the merchant Name

    public String getMerchantName() {
        return merchantName;
    }

    //set the invoice id
    public RazorPayHelper setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
        return this;
    }

    //get the payment id from razorpay callback
    public String getPaymentId() {
        return paymentId;
    }

    //set the amount
    public RazorPayHelper setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    //whether this is a retried payment
    public Boolean isRetry() {
        return retry;
    }

    //set the description of the product
    public RazorPayHelper setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getAmount() {
        return amount;
    }

    public Boolean isFullScreen() {
        return fullScreen;
    }

    //gets the description of the product under checkout
    public String getDescription() {
        return description;
    }

    //grabs the resource file icon for the payment sdk
    public int getImageRes() {
        return imageRes;
    }

    //gets the activity
    public AppCompatActivity getActivity() {
        return activity;
    }


    //opens the Razorpay checkout for the current order.
    public void openCheckout() {

        Checkout checkout = new Checkout();
        checkout.setImage(getImageRes());

        // The fullScreen flag, true by default, is passed as the value for setFullScreenDisable.
        checkout.setFullScreenDisable(isFullScreen());

        AppCompatActivity activity = getActivity();

        try {
            JSONObject options = new JSONObject();
            options.put("name", getMerchantName());
            options.put("description", getDescription());
            options.put("currency", "INR");
            // This is string concatenation, not arithmetic: an amount of "150" becomes "15000", so
            // the amount must be a whole number of rupees held as text.
            options.put("amount", getAmount() + "00");  // rupees to paise
            // Razorpay delivers the outcome to this activity through its PaymentResultListener,
            // which in this flow is RazorPayActivity.
            checkout.open(activity, options);
        } catch(Exception e) {
            // Failures in building the options or opening the checkout are only logged here.
            Log.e("razorpay", "Error in starting Razorpay Checkout" , e);
        }
    }

    //asks the server to capture the payment reported by the Razorpay callback
    public void capturePayment() {

        // Sent as a string map through post, unlike the JSON body that createOrder sends through
        // postJson.
        HashMap<String, String> jsonObject = new HashMap<>();
        try {

            jsonObject.put("invoiceId", getInvoiceId());
            jsonObject.put("razorpay_payment_id", getPaymentId());
            jsonObject.put("source", "mobile");

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("razorpay", "JSON output: " + jsonObject.toString());

        LoadingDialog.show(getActivity(), activity.getResources().getString(R.string.loading));

        RupiyaContentApplication.api.post(getActivity(), "https://payments.example/capturePaymentTest/", new ResponseCallback<String>() {
            @Override
            public void onResponse(Exception e, String result) {
                LoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Received result : " , result.toString());
                    // Only a status of "paid" sets result code 101 and shows the toast before
                    // finishing; any other status finishes without setting a result, so the caller
                    // gets the default result code.
                    if (jsonObject.getString("status").equals("paid")) {
                        getActivity().setResult(101);
                        Utils.showToast(getActivity(), "Paid Successfully");
                        getActivity().finish();
                    } else {
                        getActivity().finish();
                    }
                } catch (JSONException e1) {
                    // A missing status key or an unparsable body is only logged, and the activity
                    // stays open.
                    e1.printStackTrace();
                    LoadingDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LoadingDialog.dismiss();
                // On failure the activity stays open behind the toast, and the payment id stays
                // stored on the instance.
                Utils.showToast(getActivity(), activity.getResources().getString(R.string.wrong) + error.getMessage());
                error.getMessage();
                error.printStackTrace();

            }
        }, jsonObject);
    }
}
