/*
 * Long-click adapter that passes its presenter and model to
 * ChatMessageWithLinkPresenter.handleLongClick and returns that method's boolean unchanged.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithLinkModel;

final class MessageLongClickListener implements View.OnLongClickListener {

    private final ChatMessageWithLinkPresenter presenter;
    private final ChatMessageWithLinkModel model;

    private MessageLongClickListener(ChatMessageWithLinkPresenter presenter, ChatMessageWithLinkModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnLongClickListener create(ChatMessageWithLinkPresenter presenter, ChatMessageWithLinkModel model) {
        return new MessageLongClickListener(presenter, model);
    }

    @Override
    public boolean onLongClick(View v) {
        // The returned value tells Android whether the long click was consumed; true also stops
        // the normal click from firing.
        return ChatMessageWithLinkPresenter.handleLongClick(presenter, model, v);
    }
}
