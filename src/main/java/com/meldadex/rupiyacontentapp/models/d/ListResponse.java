/*
 * Response wrapper pairing a "data" list of Offer with a "success" flag, laid out like ListResult
 * and ListPayload.
 */
package com.meldadex.rupiyacontentapp.models.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse {
    @Expose
    @SerializedName("data")
    private List<Offer> data = null;

    /**
     * Null rather than false when the key is missing, because the type is Boolean.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<Offer> getData() {
        return this.data;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public void setData(List<Offer> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
