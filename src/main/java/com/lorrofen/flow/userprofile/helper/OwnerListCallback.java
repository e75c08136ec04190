/*
 * Callback2 adapter that forwards a delivered list of sessions to onSessionsLoaded on the
 * ChatHistoryHelper bound at creation; a value that is not a List throws on the cast.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class OwnerListCallback implements Callback2 {

    private final ChatHistoryHelper helper;

    private OwnerListCallback(ChatHistoryHelper chatHistoryHelper) {
        this.helper = chatHistoryHelper;
    }

    public static Callback2 create(ChatHistoryHelper chatHistoryHelper) {
        return new OwnerListCallback(chatHistoryHelper);
    }

    @Override
    public void call(Object sessions) {
        this.helper.onSessionsLoaded((List) sessions);
    }
}
