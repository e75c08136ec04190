/*
 * Maps comment send states to integer codes: 0 for sent and 1 for sending.
 */
package com.lorrofen.flow.comment.helper;

/**
 * 评论消息状态
 */

public enum CommentMessageStatus {
    SUCCESS(0), //发送成功
    SENDING(1); //正在发送

    private final int value;
    public int getValue() {
        return value;
    }

    CommentMessageStatus(int value) {
        this.value = value;
    }

    /**
     * Looks up a state by its code; any unknown code falls back to SUCCESS, so get(1) is SENDING
     * and get(5) is SUCCESS.
     */
    public static CommentMessageStatus get(int value) {
        for (CommentMessageStatus model : values()) {
            if (model.value == value) {
                return model;
            }
        }
        return SUCCESS;
    }
}
