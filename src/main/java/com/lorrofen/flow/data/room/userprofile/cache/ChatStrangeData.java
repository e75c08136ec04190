/*
 * Maps one row of chat_strange_data_table to an object, with chatId as the primary key and the
 * other fields as plain columns that Room reads and writes through the getters and setters.
 */
package com.lorrofen.flow.data.room.userprofile.cache;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "chat_strange_data_table")
public class ChatStrangeData {

    /**
     * Room needs a non-null key, so setChatId must run before an insert, since the implicit
     * constructor leaves this null.
     */
    @PrimaryKey
    @NonNull
    private String chatId;
    /**
     * No constructor sets this, unlike ChatData, so it stays 0 until setTimestamp is called.
     */
    private long timestamp;
    private int messageCount;
    private int status;
    private String lastMessage;
    private boolean muted;
    private int greetCount;

    @NonNull
    public String getChatId() {
        return chatId;
    }

    public void setChatId(@NonNull String chatId) {
        this.chatId = chatId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getGreetCount() {
        return greetCount;
    }

    public void setGreetCount(int greetCount) {
        this.greetCount = greetCount;
    }
}
