/*
 * Gson wrapper for a response whose "data" array holds Order entries; it stays null when that key
 * is absent.
 */
package com.meldadex.rupiyacontentapp.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {

    @SerializedName("data")
    @Expose
    private List<Order> data = null;

    public List<Order> getData() {
        return data;
    }

}
