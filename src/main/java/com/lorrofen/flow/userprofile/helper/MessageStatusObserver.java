/*
 * Each create call builds a new observer that holds the given Callback2. Each status event from
 * the SDK is cast to IMMessage and passed to that callback.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class MessageStatusObserver implements Observer {
    private final Callback2 callback;

    private MessageStatusObserver(final Callback2 callback) {
        super();
        this.callback = callback;
    }

    public static Observer create(final Callback2 callback) {
        return new MessageStatusObserver(callback);
    }

    @Override
    public void onEvent(Object data) {
        // The callback must be non-null, because it is used here on the first event without a
        // check.
        this.callback.call((IMMessage) data);
    }
}
