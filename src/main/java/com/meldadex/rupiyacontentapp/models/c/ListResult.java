/*
 * Response wrapper holding a list of BannerItem under "data" and a "success" flag.
 */
package com.meldadex.rupiyacontentapp.models.c;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResult {
    @Expose
    @SerializedName("data")
    private List<BannerItem> data = null;

    /**
     * Boxed Boolean, so it is null when "success" is missing, and unboxing it in a condition then
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<BannerItem> getData() {
        return this.data;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public void setData(List<BannerItem> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
