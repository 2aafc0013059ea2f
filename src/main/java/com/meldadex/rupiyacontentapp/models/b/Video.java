/*
 * One video entry of a VideoPage, holding id, source and title strings plus a Thumbnails wrapper,
 * so reaching a thumbnail list takes getThumbnails().getData().
 */
package com.meldadex.rupiyacontentapp.models.b;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("source")
    private String source;

    /**
     * Null when the JSON lacks "thumbnails", so a chained getThumbnails().getData() call needs a
     * null check at this level first.
     */
    @Expose
    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    @Expose
    @SerializedName("title")
    private String title;

    public String getId() {
        return this.id;
    }

    public String getSource() {
        return this.source;
    }

    public Thumbnails getThumbnails() {
        return this.thumbnails;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThumbnails(Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
