/*
 * Adapts the untyped Callback2 interface to ChatHistoryHelper.applyMessageResult. It carries the
 * message list and the notify flag chosen when the callback was built, and passes the delivered
 * value on as a List.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class ListCallback implements Callback2 {

    private final ChatHistoryHelper helper;
    private final List messages;
    private final boolean notifyHasData;

    private ListCallback(ChatHistoryHelper helper, List messages, boolean notifyHasData) {
        this.helper = helper;
        this.messages = messages;
        this.notifyHasData = notifyHasData;
    }

    public static Callback2 create(ChatHistoryHelper helper, List messages, boolean notifyHasData) {
        return new ListCallback(helper, messages, notifyHasData);
    }

    /**
     * The delivered value must be a List or the cast throws ClassCastException; a null passes
     * through the cast to the helper unchanged.
     */
    @Override
    public void call(Object contacts) {
        this.helper.applyMessageResult(this.messages, this.notifyHasData, (List) contacts);
    }
}
