/*
 * Callback2 adapter that hands each ChatSelfMessageModel it receives, together with the captured
 * ChatPageFragment, to the static ChatPageFragment.handleSelfMessage.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;

final class ChatSelfMessageCallback implements Callback2 {
    private final ChatPageFragment fragment;

    private ChatSelfMessageCallback(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatPageFragment fragment) {
        return new ChatSelfMessageCallback(fragment);
    }

    @Override
    public void call(Object value) {
        // Values of other types throw ClassCastException here, while null is forwarded unchanged.
        ChatPageFragment.handleSelfMessage(fragment, (ChatSelfMessageModel) value);
    }
}
