/*
 * Forwards a click to showChatListDialog on the held ChatFoldStrangerPageFragment, passing the
 * clicked view; instances come only from create.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class ChatFoldStrangerClickListener implements View.OnClickListener{

    private final ChatFoldStrangerPageFragment fragment;

    private ChatFoldStrangerClickListener(ChatFoldStrangerPageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFoldStrangerPageFragment fragment) {
        return new ChatFoldStrangerClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.showChatListDialog(view);
    }
}
