package com.meldadex.rupiyacontentapp.music.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class used as model to map JSON response received from the server using Gson Library
 */
public class Track {
    @SerializedName("id")private int mID;
    @SerializedName("title")private String mTitle;
    @SerializedName("artwork_url")private String mArtworkURL;
    @SerializedName("stream_url")private String mStreamURL;

    public String getArtworkURL() {
        return mArtworkURL;
    }

    public int getID() {
        return mID;
    }

    public String getStreamURL() {
        return mStreamURL;
    }

    public String getTitle() {
        return mTitle;
    }
}
