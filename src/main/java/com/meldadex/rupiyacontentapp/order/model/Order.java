/*
 * Gson model of one order: amount, status, payment status, customer name and mobile, the delivery
 * address and the list of items. The fields map to snake_case JSON keys through @SerializedName
 * and are exposed only through getters. Any key missing from the JSON leaves its field null,
 * including the boxed numbers.
 */
package com.meldadex.rupiyacontentapp.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order {

    /**
     * A boxed Integer, so a missing amount is null rather than 0, and unboxing it would throw.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("items")
    @Expose
    private List<OrderItem> items = null;
    @SerializedName("address")
    @Expose
    private OrderAddress address;
    /**
     * Kept as the raw strings the server sends; no set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;

    public Integer getAmount() {
        return amount;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public OrderAddress getAddress() {
        return address;
    }

    public Integer getId() {
        return id;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getUserMobile() {
        return userMobile;
    }

}
