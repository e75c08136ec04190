/*
 * Click listener that passes each clicked view, together with the ChatHistoryPageFragment given to
 * create, to the static handleItemClick. create returns it as a plain View.OnClickListener.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class ChatHistoryClickListener implements View.OnClickListener {
    private final ChatHistoryPageFragment fragment;

    private ChatHistoryClickListener(ChatHistoryPageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatHistoryPageFragment fragment) {
        return new ChatHistoryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ChatHistoryPageFragment.handleItemClick(this.fragment, view);
    }
}
