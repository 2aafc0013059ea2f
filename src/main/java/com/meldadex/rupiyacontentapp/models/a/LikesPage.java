/*
 * One page of likes as Gson reads it: a list of UserProfile entries and a LikesPaging block, held
 * by Post under "likes".
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikesPage {
    /**
     * Left null, not empty, when "data" is absent, so callers must test for null before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<UserProfile> data = null;

    @Expose
    @SerializedName("paging")
    private LikesPaging paging;

    public List<UserProfile> getData() {
        return this.data;
    }

    public LikesPaging getPaging() {
        return this.paging;
    }

    public void setData(List<UserProfile> data) {
        this.data = data;
    }

    public void setPaging(LikesPaging paging) {
        this.paging = paging;
    }
}
