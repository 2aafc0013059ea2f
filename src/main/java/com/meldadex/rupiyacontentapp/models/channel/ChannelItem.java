/*
 * Gson model of a channel entry: channel_id kept as a String, plus a title, both null when missing
 * from the JSON.
 */
package com.meldadex.rupiyacontentapp.models.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelItem {
    @Expose
    @SerializedName("channel_id")
    private String channelId;

    @Expose
    @SerializedName("title")
    private String title;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }
}
