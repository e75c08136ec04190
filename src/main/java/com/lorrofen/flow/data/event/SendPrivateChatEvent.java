/*
 * Carries one user id, set only in the constructor and read through getUserId.
 */
package com.lorrofen.flow.data.event;

/**
 * Desction:加载用户信息，发送私信
 */
public class SendPrivateChatEvent {

   private long userId;

    public long getUserId() {
        return userId;
    }

    public SendPrivateChatEvent(long userId) {
        this.userId = userId;
    }
}
