/*
 * A long press on the whole message row opens the presenter's copy/delete sheet for the model
 * captured at bind time.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatTargetUserMessageModel;

final class MessageLongClickListener2 implements View.OnLongClickListener {

    private final ChatTargetUserMessagePresenter presenter;
    private final ChatTargetUserMessageModel model;

    private MessageLongClickListener2(ChatTargetUserMessagePresenter presenter, ChatTargetUserMessageModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnLongClickListener create(ChatTargetUserMessagePresenter presenter, ChatTargetUserMessageModel model) {
        return new MessageLongClickListener2(presenter, model);
    }

    @Override
    public boolean onLongClick(View v) {
        presenter.showMessageActionMenu(model);
        // Returning true marks the long press as handled, so no click is delivered for the same
        // press.
        return true;
    }
}
