/*
 * Casts the Callback2 argument to Boolean and passes it to checkBeforeThreeDayMessage on the held
 * ChatHistoryPageFragment; any other type throws ClassCastException.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class ChatHistoryBooleanCallback implements Callback2 {

    private final ChatHistoryPageFragment fragment;

    private ChatHistoryBooleanCallback(ChatHistoryPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatHistoryPageFragment fragment) {
        return new ChatHistoryBooleanCallback(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.checkBeforeThreeDayMessage((Boolean) o);
    }
}
