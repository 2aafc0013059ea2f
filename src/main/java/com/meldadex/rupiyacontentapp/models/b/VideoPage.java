/*
 * Top-level page of videos, where "data" binds to a List<Video> and "paging" to a VideoPaging.
 * Both stay null if their keys are missing.
 */
package com.meldadex.rupiyacontentapp.models.b;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoPage {
    @Expose
    @SerializedName("data")
    private List<Video> data = null;

    @Expose
    @SerializedName("paging")
    private VideoPaging paging;

    public List<Video> getData() {
        return this.data;
    }

    public VideoPaging getPaging() {
        return this.paging;
    }

    public void setData(List<Video> data) {
        this.data = data;
    }

    public void setPaging(VideoPaging paging) {
        this.paging = paging;
    }
}
