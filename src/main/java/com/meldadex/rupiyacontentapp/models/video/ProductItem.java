/*
 * Gson model of an uploaded video entry: a numeric id (0 when missing), a title, and the link read
 * from the video_url key.
 */
package com.meldadex.rupiyacontentapp.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductItem {
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
