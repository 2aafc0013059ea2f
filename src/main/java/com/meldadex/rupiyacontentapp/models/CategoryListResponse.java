/*
 * Wraps a reply parsed by Gson: a list of Category2 items under "data" and a success flag.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CategoryListResponse {
    /**
     * Starts as null and stays null when the reply has no "data" key, so check it before
     * iterating.
     */
    @SerializedName(value = "data")
    @Expose
    private List<Category2> data = null;
    @SerializedName(value = "success")
    @Expose
    private Boolean success;

    public List<Category2> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(List<Category2> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
