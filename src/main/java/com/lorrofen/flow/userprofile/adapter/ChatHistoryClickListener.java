/*
 * Turns a view click into a call to the fold-tip presenter's static click handler, passing along
 * the presenter this listener was built with.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;

final class ChatHistoryClickListener implements View.OnClickListener {

    private final ChatHistoryPageAdapter.FoldTipPresenter owner;

    private ChatHistoryClickListener(ChatHistoryPageAdapter.FoldTipPresenter owner) {
        this.owner = owner;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(ChatHistoryPageAdapter.FoldTipPresenter owner) {
        return new ChatHistoryClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        ChatHistoryPageAdapter.FoldTipPresenter.onClickImpl(owner, view);
    }
}
