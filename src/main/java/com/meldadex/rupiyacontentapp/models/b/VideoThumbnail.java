/*
 * Gson model holding one thumbnail's uri string, null when the JSON lacks it.
 */
package com.meldadex.rupiyacontentapp.models.b;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoThumbnail {
    @Expose
    @SerializedName("uri")
    private String uri;

    public String getUri() {
        return uri;
    }
}
