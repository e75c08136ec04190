/*
 * Callback2 adapter that casts each input to ChatDataModel and passes it, with the stored
 * ChatHistoryPageFragment, to handleChatData. Input of another type throws ClassCastException
 * here, while null passes through unchanged.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;

final class ChatHistoryDataCallback implements Callback2 {
    private final ChatHistoryPageFragment fragment;

    private ChatHistoryDataCallback(ChatHistoryPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatHistoryPageFragment fragment) {
        return new ChatHistoryDataCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatHistoryPageFragment.handleChatData(this.fragment, (ChatDataModel) input);
    }
}
