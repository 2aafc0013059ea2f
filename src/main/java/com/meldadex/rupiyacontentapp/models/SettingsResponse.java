/*
 * Wraps the settings reply: an AppFeatures object under "data", which holds the feature flags and
 * names, plus a success flag.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsResponse {
    /**
     * Null when the reply has no "data" object, so reading any flag through it needs a null check
     * first.
     */
    @SerializedName(value = "data")
    @Expose
    private AppFeatures data;
    @SerializedName(value = "success")
    @Expose
    private Boolean success;

    public AppFeatures getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(AppFeatures data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
