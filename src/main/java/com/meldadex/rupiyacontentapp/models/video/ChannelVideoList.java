/*
 * Gson model of a video listing whose items array maps to GalleryItem entries; items is null when
 * the key is absent.
 */
package com.meldadex.rupiyacontentapp.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a YouTube channel's videos. */
public class ChannelVideoList {
    @Expose
    @SerializedName("items")
    private List<GalleryItem> items;

    public List<GalleryItem> getItems() {
        return items;
    }
}
