package com.meldadex.rupiyacontentapp.chat.model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * A customer of this app as the merchant sees it, read from merchant_users/<package>/<uid>.
 */
@IgnoreExtraProperties
public class ChatContact {

    public String id;
    public String name;
    public String username;
    public String mobile;
    public Boolean online;

    public ChatContact() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public Boolean isOnline() {
        return online;
    }
}
