package com.lorrofen.flow.live.mvp.model;

import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;

/**
 * One row of the live message list: a chat message with its sender, or a line of text (notice,
 * someone entering, a like).
 */
public class LiveMessage {

    /**
     * The ordinal is the adapter's view type.
     */
    public enum LiveMessageType {
        ITEM_ENTER_ROOM,
        ITEM_LIKE,
        ITEM_NOTICE,
        ITEM_NORMAL
    }

    private final LiveMessageType messageType;
    private final SendMessageInfo messageInfo;
    private final String messageText;

    public LiveMessage(SendMessageInfo messageInfo) {
        this.messageType = LiveMessageType.ITEM_NORMAL;
        this.messageInfo = messageInfo;
        this.messageText = messageInfo.getMessageText();
    }

    public LiveMessage(LiveMessageType messageType, String messageText) {
        this.messageType = messageType;
        this.messageInfo = null;
        this.messageText = messageText;
    }

    public LiveMessageType getMessageType() {
        return messageType;
    }

    public SendMessageInfo getMessageInfo() {
        return messageInfo;
    }

    public String getMessageText() {
        return messageText;
    }
}
