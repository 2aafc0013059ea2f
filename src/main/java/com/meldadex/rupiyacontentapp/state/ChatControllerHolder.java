package com.meldadex.rupiyacontentapp.state;

import com.meldadex.rupiyacontentapp.chat.model.ChatUser;

/** Static holder for the merchant a customer chats with */
public class ChatControllerHolder {
    private static ChatUser merchantUser = null;

    public static ChatUser getMerchantUser() {
        return merchantUser;
    }

    public static void setMerchantUser(ChatUser value) {
        merchantUser = value;
    }
}
