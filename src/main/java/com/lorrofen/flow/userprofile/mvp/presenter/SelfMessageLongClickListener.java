/*
 * Long-click adapter for the user's own message bubble; it forwards to
 * ChatSelfMessagePresenter.onMessageLongClick, which opens the copy/delete popup.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;

final class SelfMessageLongClickListener implements View.OnLongClickListener {

    private final ChatSelfMessagePresenter presenter;
    private final ChatSelfMessageModel model;

    private SelfMessageLongClickListener(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnLongClickListener create(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model) {
        return new SelfMessageLongClickListener(presenter, model);
    }

    @Override
    public boolean onLongClick(View v) {
        // The static handler always returns true, so this long click is always consumed.
        return ChatSelfMessagePresenter.onMessageLongClick(presenter, model, v);
    }
}
