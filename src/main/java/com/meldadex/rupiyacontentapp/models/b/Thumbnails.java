/*
 * Wraps the "thumbnails" object of a Video, where Gson binds the "data" key to a list of
 * VideoThumbnail. The list is null if the key is absent.
 */
package com.meldadex.rupiyacontentapp.models.b;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Thumbnails {
    @Expose
    @SerializedName("data")
    private List<VideoThumbnail> data = null;

    public List<VideoThumbnail> getData() {
        return this.data;
    }

    public void setData(List<VideoThumbnail> data) {
        this.data = data;
    }
}
