/*
 * Paging block inside LikesPage, where Gson fills the only field from the "cursors" key as a
 * PageCursors and leaves it null if that key is absent.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikesPaging {
    @Expose
    @SerializedName("cursors")
    private PageCursors cursors;

    public PageCursors getCursors() {
        return this.cursors;
    }

    public void setCursors(PageCursors cursors) {
        this.cursors = cursors;
    }
}
