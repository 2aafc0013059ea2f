/*
 * Wraps one page of Category items from a reply parsed by Gson, along with a success flag and a
 * has_next flag that tells whether another page follows.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PagedResponse {

    @SerializedName(value = "data")
    @Expose
    private List<Category> data = null;
    /**
     * Null when has_next is absent, so a paging loop that unboxes it directly would throw instead
     * of stopping.
     */
    @SerializedName(value = "has_next")
    @Expose
    private Boolean hasNext;
    @SerializedName(value = "success")
    @Expose
    private Boolean success;

    public List<Category> getData() {
        return data;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
