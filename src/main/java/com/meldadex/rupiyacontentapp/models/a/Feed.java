/*
 * Binds a JSON object with "data" and "paging" keys, and Post uses it for its comments.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feed {
    /**
     * Because the element type is Object, Gson produces generic values (maps, lists, strings,
     * doubles, booleans) instead of typed items, and the field stays null when the key is missing.
     */
    @Expose
    @SerializedName("data")
    private List<Object> data = null;

    @Expose
    @SerializedName("paging")
    private CommentsPaging paging;

    public List<Object> getData() {
        return this.data;
    }

    public CommentsPaging getPaging() {
        return this.paging;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public void setPaging(CommentsPaging paging) {
        this.paging = paging;
    }
}
