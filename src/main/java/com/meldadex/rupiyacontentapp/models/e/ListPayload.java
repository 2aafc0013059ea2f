/*
 * Response wrapper whose "data" list holds Query items from the query package, next to a "success"
 * flag.
 */
package com.meldadex.rupiyacontentapp.models.e;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.meldadex.rupiyacontentapp.models.query.Query;

import java.util.List;

public class ListPayload {
    @Expose
    @SerializedName("data")
    private List<Query> data = null;

    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<Query> getData() {
        return this.data;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public void setData(List<Query> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
