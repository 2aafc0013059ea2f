/*
 * Firebase data model for a chat user, filled by DataSnapshot.getValue through the no-argument
 * constructor and the public fields and setters. @IgnoreExtraProperties makes keys in the stored
 * node that have no matching property be ignored instead of failing or warning. UserListActivity
 * reads username and packagename from it to pick users that belong to this app.
 */
package com.meldadex.rupiyacontentapp.chat.model;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.ArrayList;

/**
 * Chat user model
 */
@IgnoreExtraProperties
public class ChatUser {

    public String username;
    public String email;
    public String id;
    public ArrayList<String> room;
    /**
     * Boxed types stay null when the matching key is absent from the stored node.
     */
    public Integer c;
    public Boolean online;
    /**
     * Compared by UserListActivity with the app package name after Utils.dotsToUnderscores.
     */
    public String packagename;
    /**
     * Firebase needs this no-argument constructor to build instances in getValue.
     */
    public ChatUser() {
    }

    public ChatUser(String id, String username, String email, Boolean online, String packagename, ArrayList<String> room, Integer c) {
        this.packagename = packagename;
        this.c = c;
        this.id = id;
        this.username = username;
        this.email = email;
        this.online = online;
        this.room = room;
    }

    public Integer getC() {
        return c;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public Boolean isOnline() {
        return online;
    }

    public String getPackagename() {
        return packagename;
    }

    public ArrayList<String> getRoom() {
        return room;
    }

    public String getUsername() {
        return username;
    }

    public void setC(Integer c) {
        this.c = c;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setRoom(ArrayList<String> room) {
        this.room = room;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
