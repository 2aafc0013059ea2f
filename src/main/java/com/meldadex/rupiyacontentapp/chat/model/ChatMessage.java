/*
 * Plain data holder for one chat message: a no-argument constructor plus getter and setter pairs
 * for each field. isSent checks authorship at call time by comparing the stored sender with the
 * uid of the user currently signed in to FirebaseAuth.
 */
package com.meldadex.rupiyacontentapp.chat.model;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Date;

/**
 * One chat message, stored under messages/<package>/<key>.
 * Status: 0 sending, 1 delivered, 2 failed.
 */
public class ChatMessage {

    private String msg;
    private Date date;
    private String sender;
    private String receiver;
    private String photo;
    private int status;

    public ChatMessage() {
    }

    /**
     * status is not set here, so a new message starts at 0, which the status scheme above counts
     * as sending.
     */
    public ChatMessage(String msg, Date date, String sender, String receiver, String photo) {
        this.msg = msg;
        this.date = date;
        this.sender = sender;
        this.receiver = receiver;
        this.photo = photo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Sent by the signed-in user (read back from the database on either side). */
    public boolean isSent() {
        // With no signed-in user the message counts as not sent; a null sender also yields false,
        // because the uid is the side calling equals.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null && user.getUid().equals(sender);
    }
}
