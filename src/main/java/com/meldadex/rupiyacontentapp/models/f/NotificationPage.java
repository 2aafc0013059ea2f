/*
 * One page of notifications: a list of Notification, a "has_next" flag and a "success" flag, all
 * read by Gson from the matching keys.
 */
package com.meldadex.rupiyacontentapp.models.f;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationPage {
    @Expose
    @SerializedName("data")
    private List<Notification> data = null;

    /**
     * Maps the snake_case key "has_next". As a boxed Boolean it is null when missing, so test it
     * with Boolean.TRUE.equals rather than unboxing.
     */
    @Expose
    @SerializedName("has_next")
    private Boolean hasNext;

    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<Notification> getData() {
        return this.data;
    }

    public Boolean getHasNext() {
        return this.hasNext;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public void setData(List<Notification> data) {
        this.data = data;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
