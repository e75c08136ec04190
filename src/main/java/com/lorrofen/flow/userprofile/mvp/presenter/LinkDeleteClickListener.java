/*
 * Holds three references that are fixed at creation and passes them, with the clicked view,
 * unchanged to a static handler; the listener itself adds no logic.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithLinkModel;

/**
 * Click adapter that carries the presenter, the model and the open popup to the delete handler,
 * handleDeleteClick.
 */
final class LinkDeleteClickListener implements View.OnClickListener {

    private final ChatMessageWithLinkPresenter presenter;
    private final ChatMessageWithLinkModel model;
    private final PopupDialog dialog;

    private LinkDeleteClickListener(ChatMessageWithLinkPresenter presenter, ChatMessageWithLinkModel model, PopupDialog dialog) {
        this.presenter = presenter;
        this.model = model;
        this.dialog = dialog;
    }

    /**
     * The private constructor leaves this factory as the only way to get an instance, and it
     * returns only the plain View.OnClickListener interface.
     */
    public static View.OnClickListener create(ChatMessageWithLinkPresenter presenter, ChatMessageWithLinkModel model, PopupDialog dialog) {
        return new LinkDeleteClickListener(presenter, model, dialog);
    }

    @Override
    public void onClick(View v) {
        ChatMessageWithLinkPresenter.handleDeleteClick(presenter, model, dialog, v);
    }
}
