/*
 * Callback2 adapter that casts its input to a raw List and passes it, with the stored
 * ChatHistoryPageFragment, to handleChatList. This cast does not check the element types.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class ChatHistoryListCallback implements Callback2 {
    private final ChatHistoryPageFragment fragment;

    private ChatHistoryListCallback(ChatHistoryPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatHistoryPageFragment fragment) {
        return new ChatHistoryListCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatHistoryPageFragment.handleChatList(this.fragment, (List) input);
    }
}
