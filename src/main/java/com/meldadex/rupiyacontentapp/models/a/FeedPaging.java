/*
 * Paging block of a PostPage, holding a RangeCursors pair and a "next" string, both kept exactly
 * as Gson reads them.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedPaging {
    @Expose
    @SerializedName("cursors")
    private RangeCursors cursors;

    /**
     * Stays null when the JSON has no "next" key, and nothing here parses or checks the value.
     */
    @Expose
    @SerializedName("next")
    private String next;

    public RangeCursors getCursors() {
        return this.cursors;
    }

    public String getNext() {
        return this.next;
    }

    public void setCursors(RangeCursors cursors) {
        this.cursors = cursors;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
