/*
 * One liker entry in a LikesPage, holding id, name and square-picture strings bound by Gson.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The JSON key is "pic_square" and the field name differs, so only the annotation ties them
     * together.
     */
    @Expose
    @SerializedName("pic_square")
    private String picSquare;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPicSquare() {
        return this.picSquare;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicSquare(String picSquare) {
        this.picSquare = picSquare;
    }
}
