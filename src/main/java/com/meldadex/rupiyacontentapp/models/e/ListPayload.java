package com.meldadex.rupiyacontentapp.models.e;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListPayload {
    @Expose
    @SerializedName("data")
    private List<PayloadItem> data = null;

    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<PayloadItem> getData() {
        return this.data;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public void setData(List<PayloadItem> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
