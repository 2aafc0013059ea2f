/*
 * Top-level page of posts, where "data" becomes a List<Post> and "paging" a FeedPaging that
 * carries the cursors and "next" value sent with the page.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPage {
    @Expose
    @SerializedName("data")
    private List<Post> data = null;

    @Expose
    @SerializedName("paging")
    private FeedPaging paging;

    public List<Post> getData() {
        return this.data;
    }

    public FeedPaging getPaging() {
        return this.paging;
    }

    public void setData(List<Post> data) {
        this.data = data;
    }

    public void setPaging(FeedPaging paging) {
        this.paging = paging;
    }
}
