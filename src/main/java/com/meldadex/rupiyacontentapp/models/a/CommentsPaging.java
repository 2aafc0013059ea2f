/*
 * Mapped from a JSON paging object by Gson: its one key, "cursors", becomes a PagingCursors, and
 * Feed holds an instance of this class.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsPaging {
    @Expose
    @SerializedName("cursors")
    private PagingCursors cursors;

    public PagingCursors getCursors() {
        return this.cursors;
    }

    public void setCursors(PagingCursors cursors) {
        this.cursors = cursors;
    }
}
