/*
 * One post as Gson binds it: id, message and picture strings, plus nested comments (a Feed) and
 * likes (a LikesPage), each with its own data list and paging. PostPage carries a list of these.
 */
package com.meldadex.rupiyacontentapp.models.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {
    @Expose
    @SerializedName("comments")
    private Feed comments;

    /**
     * Maps the snake_case key "full_picture" to this camelCase field, so renaming the field is
     * harmless but changing the annotation stops the key from matching.
     */
    @Expose
    @SerializedName("full_picture")
    private String fullPicture;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("likes")
    private LikesPage likes;

    @Expose
    @SerializedName("message")
    private String message;

    public Feed getComments() {
        return this.comments;
    }

    public String getFullPicture() {
        return this.fullPicture;
    }

    public String getId() {
        return this.id;
    }

    public LikesPage getLikes() {
        return this.likes;
    }

    public String getMessage() {
        return this.message;
    }

    public void setComments(Feed comments) {
        this.comments = comments;
    }

    public void setFullPicture(String fullPicture) {
        this.fullPicture = fullPicture;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(LikesPage likes) {
        this.likes = likes;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
