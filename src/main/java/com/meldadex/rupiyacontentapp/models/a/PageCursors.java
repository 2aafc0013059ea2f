/*
 * Pair of cursor strings bound from the "after" and "before" keys and used by LikesPaging, with
 * the values stored as received and not validated.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageCursors {
    /**
     * Either field is null when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("after")
    private String after;
    @Expose
    @SerializedName("before")
    private String before;

    public String getAfter() {
        return this.after;
    }

    public String getBefore() {
        return this.before;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public void setBefore(String before) {
        this.before = before;
    }
}
