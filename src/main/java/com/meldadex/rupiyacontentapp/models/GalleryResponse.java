/*
 * Wraps a gallery reply parsed by Gson: a list of GalleryImage items under "data" and a success
 * flag.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GalleryResponse {
    /**
     * Stays null when the reply has no "data" key, so check it before iterating.
     */
    @SerializedName(value = "data")
    @Expose
    private List<GalleryImage> data = null;
    @SerializedName(value = "success")
    @Expose
    private Boolean success;

    public List<GalleryImage> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(List<GalleryImage> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
