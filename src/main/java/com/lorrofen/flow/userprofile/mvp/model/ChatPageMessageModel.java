/*
 * Abstract base of chat page entries. Each subclass passes a fixed ChatPageMessageType to the
 * package-private constructor, so only classes in this package can assign a type. The type has no
 * setter, and unlike ChatDataModel this class does not override equals.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import java.io.Serializable;

public abstract class ChatPageMessageModel implements Serializable {

    public enum ChatPageMessageType {
        CHAT_TIMESTAMP,
        CHAT_SIMPLE_NOTICE,
        CHAT_BLACK_LIST_NOTICE,

        CHAT_SELF_MESSAGE,
        CHAT_TARGET_USER_MESSAGE,
        CHAT_MESSAGE_WITH_LINK,
        CHAT_MESSAGE_WITH_IMAGE,
        CHAT_LOOK_FRIEND_LIKE
    }

    private ChatPageMessageType chatPageMessageType;

    ChatPageMessageModel(ChatPageMessageType chatPageMessageType) {
        this.chatPageMessageType = chatPageMessageType;
    }

    public ChatPageMessageType getChatPageMessageType() {
        return chatPageMessageType;
    }

}
