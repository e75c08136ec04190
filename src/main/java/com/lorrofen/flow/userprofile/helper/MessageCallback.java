/*
 * Callback2 adapter that casts each delivered object to IMMessage and forwards it to
 * onMessageReceived on the ChatHistoryHelper fixed at creation.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class MessageCallback implements Callback2 {

    private final ChatHistoryHelper helper;

    private MessageCallback(ChatHistoryHelper chatHistoryHelper) {
        this.helper = chatHistoryHelper;
    }

    public static Callback2 create(ChatHistoryHelper chatHistoryHelper) {
        return new MessageCallback(chatHistoryHelper);
    }

    /**
     * A value that is not an IMMessage throws ClassCastException here.
     */
    @Override
    public void call(Object message) {
        this.helper.onMessageReceived((IMMessage) message);
    }
}
