/*
 * Gson model of a user's query carrying name, mobile, title and description; only Gson fills it,
 * and callers can read name, mobile and description.
 */
package com.meldadex.rupiyacontentapp.models.query;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Query {
    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("user_mobile")
    private String userMobile;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getDescription() {
        return description;
    }
}
