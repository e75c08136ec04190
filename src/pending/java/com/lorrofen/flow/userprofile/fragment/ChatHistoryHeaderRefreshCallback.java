/*
 * Same shape as the header callback but routes to handleHeaderRefresh. The input is cast to
 * ChatHeaderModel and forwarded together with the ChatHistoryPageFragment captured by create.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;

final class ChatHistoryHeaderRefreshCallback implements Callback2 {
    private final ChatHistoryPageFragment fragment;

    private ChatHistoryHeaderRefreshCallback(ChatHistoryPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatHistoryPageFragment fragment) {
        return new ChatHistoryHeaderRefreshCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatHistoryPageFragment.handleHeaderRefresh(this.fragment, (ChatHeaderModel) input);
    }
}
