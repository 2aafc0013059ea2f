/*
 * Wraps the theme reply: a ThemeColors object under "data" and a success flag, both parsed by
 * Gson.
 */
package com.meldadex.rupiyacontentapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThemeResponse {

    /**
     * Null when the reply has no "data" object, so check it before reading any color.
     */
    @SerializedName(value = "data")
    @Expose
    private ThemeColors data;
    @SerializedName(value = "success")
    @Expose
    private Boolean success;

    public ThemeColors getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ThemeColors data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
