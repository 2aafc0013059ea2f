/*
 * Holds one gallery image parsed by Gson: a numeric id, the full-size URL, a thumbnail URL and a
 * string under the "what" key, each with a plain getter and setter.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryImage {

    @SerializedName(value = "image_id")
    @Expose
    private Integer imageId;
    @SerializedName(value = "image_url")
    @Expose
    private String imageUrl;
    /**
     * Stored separately from image_url, so either URL can be null on its own when its key is
     * absent.
     */
    @SerializedName(value = "image_thumbnail_url")
    @Expose
    private String imageThumbnailUrl;

    @SerializedName(value = "what")
    @Expose
    private String what;

    public Integer getImageId() {
        return imageId;
    }

    public String getImageThumbnailUrl() {
        return imageThumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWhat() {
        return what;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public void setImageThumbnailUrl(String imageThumbnailUrl) {
        this.imageThumbnailUrl = imageThumbnailUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWhat(String what) {
        this.what = what;
    }
}
