/*
 * Callback2 adapter for ChatHistoryPageFragment. Each call casts its input to ChatHeaderModel and
 * passes it, with the stored fragment, to handleHeaderUpdate, and input of another type fails the
 * cast.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;

final class ChatHistoryHeaderCallback implements Callback2 {
    private final ChatHistoryPageFragment fragment;

    private ChatHistoryHeaderCallback(ChatHistoryPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatHistoryPageFragment fragment) {
        return new ChatHistoryHeaderCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatHistoryPageFragment.handleHeaderUpdate(this.fragment, (ChatHeaderModel) input);
    }
}
