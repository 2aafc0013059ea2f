/*
 * Gson wrapper for a response whose "data" array holds SavedAddress entries; it stays null when
 * that key is absent.
 */
package com.meldadex.rupiyacontentapp.order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListResponse {

    @SerializedName("data")
    @Expose
    private List<SavedAddress> data = null;

    public List<SavedAddress> getData() {
        return data;
    }

}
