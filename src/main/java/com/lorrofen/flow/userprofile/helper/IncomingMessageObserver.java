/*
 * Hands each list of incoming messages from the SDK to ChatMessageHelper.onIncomingMessages.
 * create() always returns one shared instance.
 */
package com.lorrofen.flow.userprofile.helper;

import com.netease.nimlib.sdk.Observer;

import java.util.List;

final class IncomingMessageObserver implements Observer {
    private static final IncomingMessageObserver instance = new IncomingMessageObserver();

    private IncomingMessageObserver() {
    }

    public static Observer create() {
        return instance;
    }

    @Override
    public void onEvent(Object data) {
        // Raw List cast; the element type is left to the helper method.
        ChatMessageHelper.onIncomingMessages((List) data);
    }
}
