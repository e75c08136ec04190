/*
 * Holds one row of chat_data_table, keyed by chatId; Room fills it through the no-argument
 * constructor and the setters.
 */
package com.lorrofen.flow.data.room.userprofile.cache;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "chat_data_table")
public class ChatData {
    @PrimaryKey
    @NonNull
    private String chatId;
    private int state;
    private String lastMessage;
    private long timestamp;

    /**
     * A new object gets the current time, and when Room loads a row it calls setTimestamp
     * afterwards, so the stored value replaces that time.
     */
    public ChatData() {
        this.timestamp = System.currentTimeMillis();
    }

    @NonNull
    public String getChatId() {
        return chatId;
    }

    public void setChatId(@NonNull String chatId) {
        this.chatId = chatId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * True only when state is exactly 1; 0, negatives and every other value give false.
     */
    public boolean isActive() {
        return state == 1;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
