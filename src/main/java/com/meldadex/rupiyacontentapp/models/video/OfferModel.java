/*
 * Gson envelope pairing a data array of ProductItem entries with a Boolean success flag, which
 * stays null rather than false when the key is absent.
 */
package com.meldadex.rupiyacontentapp.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferModel {
    @Expose
    @SerializedName("data")
    private List<ProductItem> data;

    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<ProductItem> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
