/*
 * Chat page entry of type CHAT_TIMESTAMP that holds one long time value, fixed at construction and
 * stored as the caller passes it.
 */
package com.lorrofen.flow.userprofile.mvp.model;

public class ChatTimestampModel extends ChatPageMessageModel {

    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }

    public ChatTimestampModel(long currentTime) {
        super(ChatPageMessageType.CHAT_TIMESTAMP);
        this.currentTime = currentTime;
    }

}
