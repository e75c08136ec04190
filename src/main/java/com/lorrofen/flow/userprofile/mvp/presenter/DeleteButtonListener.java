/*
 * Click adapter for the delete button of the own-message popup. It captures the presenter, the
 * model and the open popup when the popup is built, and passes them to
 * ChatSelfMessagePresenter.onDeleteClick. That method hands the model to the presenter's delete
 * listener and then closes the popup.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;

final class DeleteButtonListener implements View.OnClickListener {

    private final ChatSelfMessagePresenter presenter;
    private final ChatSelfMessageModel model;
    /**
     * Kept so the handler can dismiss the same popup the button belongs to.
     */
    private final PopupDialog popup;

    private DeleteButtonListener(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model, PopupDialog popup) {
        this.presenter = presenter;
        this.model = model;
        this.popup = popup;
    }

    public static View.OnClickListener create(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model, PopupDialog popup) {
        return new DeleteButtonListener(presenter, model, popup);
    }

    @Override
    public void onClick(View v) {
        ChatSelfMessagePresenter.onDeleteClick(presenter, model, popup, v);
    }
}
