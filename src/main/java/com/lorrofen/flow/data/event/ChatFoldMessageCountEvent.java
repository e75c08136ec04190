/*
 * Carries one int, diffCount, set by the constructor; the class checks neither its sign nor its
 * range.
 */
package com.lorrofen.flow.data.event;

/**
 * @Description : 聊天页消息折叠数量变化时通知
 */
public class ChatFoldMessageCountEvent {

    private int diffCount;

    public int getDiffCount() {
        return diffCount;
    }

    public ChatFoldMessageCountEvent(int diffCount) {
        this.diffCount = diffCount;
    }
}
