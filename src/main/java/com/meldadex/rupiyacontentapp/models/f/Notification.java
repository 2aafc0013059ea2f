/*
 * One notification as Gson binds it from JSON: nine string fields (id, title, header, description,
 * date, image, url, type, activity) and two boolean flags. NotificationPage carries a list of
 * these. The getters and setters only read and write fields, and no date or url string is parsed
 * here.
 */
package com.meldadex.rupiyacontentapp.models.f;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {
    @Expose
    @SerializedName("activity")
    private String activity;
    /**
     * Primitive boolean, so a missing "addtoapp" key reads as false, unlike the boxed Boolean
     * flags in NotificationPage.
     */
    @Expose
    @SerializedName("addtoapp")
    private boolean addtoapp;
    /**
     * Kept as the raw JSON string, with no date type or format applied here.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * The key is spelled "deleteable" and must stay so in the annotation, and like addtoapp it
     * defaults to false when absent.
     */
    @Expose
    @SerializedName("deleteable")
    private boolean deleteable;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("header")
    private String header;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Free-form string, since nothing here limits it to a fixed set of values.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("url")
    private String url;

    public String getActivity() {
        return this.activity;
    }

    public String getDate() {
        return this.date;
    }

    public String getDescription() {
        return this.description;
    }

    public String getHeader() {
        return this.header;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isAddtoapp() {
        return this.addtoapp;
    }

    public boolean isDeleteable() {
        return this.deleteable;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAddtoapp(boolean addtoapp) {
        this.addtoapp = addtoapp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
