/*
 * Handles Delete in the message action sheet by passing the model to the presenter's delete
 * callback and then dismissing the sheet.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatTargetUserMessageModel;

final class DeleteClickListener implements View.OnClickListener {

    private final ChatTargetUserMessagePresenter presenter;
    private final ChatTargetUserMessageModel model;
    private final PopupDialog dialog;

    private DeleteClickListener(ChatTargetUserMessagePresenter presenter, ChatTargetUserMessageModel model, PopupDialog dialog) {
        this.presenter = presenter;
        this.model = model;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ChatTargetUserMessagePresenter presenter, ChatTargetUserMessageModel model, PopupDialog dialog) {
        return new DeleteClickListener(presenter, model, dialog);
    }

    @Override
    public void onClick(View v) {
        // The callback registered through setOnDeleteListener runs before the dismiss, so it must
        // be set before the sheet is used.
        presenter.onDeleteListener.call(model);
        dialog.dismiss();
    }
}
