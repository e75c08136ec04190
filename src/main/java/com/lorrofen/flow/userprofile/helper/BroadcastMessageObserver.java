/*
 * Passes each broadcast message event from the SDK to ChatMessageHelper.onBroadcastMessage.
 * create() always hands out the same single instance.
 */
package com.lorrofen.flow.userprofile.helper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;

final class BroadcastMessageObserver implements Observer {
    private static final BroadcastMessageObserver instance = new BroadcastMessageObserver();

    private BroadcastMessageObserver() {
    }

    public static Observer create() {
        return instance;
    }

    @Override
    public void onEvent(Object data) {
        // The payload must be a BroadcastMessage; any other type throws here.
        ChatMessageHelper.onBroadcastMessage((BroadcastMessage) data);
    }
}
