package com.meldadex.rupiyacontentapp.state;

import com.meldadex.rupiyacontentapp.chat.model.ChatUser;

/** Static holder for the shared chat user */
public class ChatControllerHolder {
private static ChatUser  chatController = null;

public static ChatUser  getChatController() {
        return chatController ;
        }public static void setChatController(ChatUser  value) {
        chatController  = value;
        }
}
