/*
 * Gson envelope whose data array holds ChannelItem entries beside a success flag; success is a
 * Boolean, so it is null when absent.
 */
package com.meldadex.rupiyacontentapp.models.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {
    @Expose
    @SerializedName("data")
    private List<ChannelItem> data;

    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<ChannelItem> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
