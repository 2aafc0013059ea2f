/*
 * Paging block of a VideoPage, with a Cursors pair and "next" and "previous" strings taken as they
 * arrive in the JSON.
 */
package com.meldadex.rupiyacontentapp.models.b;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoPaging {
    @Expose
    @SerializedName("cursors")
    private Cursors cursors;

    /**
     * Null when the key is absent, and the class offers no other indicator of whether more pages
     * exist.
     */
    @Expose
    @SerializedName("next")
    private String next;

    @Expose
    @SerializedName("previous")
    private String previous;

    public Cursors getCursors() {
        return this.cursors;
    }

    public String getNext() {
        return this.next;
    }

    public String getPrevious() {
        return this.previous;
    }

    public void setCursors(Cursors cursors) {
        this.cursors = cursors;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }
}
