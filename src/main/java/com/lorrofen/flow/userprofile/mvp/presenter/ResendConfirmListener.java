/*
 * Positive-button listener for the resend dialog of ChatSelfMessagePresenter. It keeps the
 * presenter and the model of the failed message. When the dialog reports an action, it calls
 * onResendConfirmed, which hands the model to the presenter's resend listener.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;

final class ResendConfirmListener implements FlowAlertDialog.DialogActionListener {

    private final ChatSelfMessagePresenter presenter;
    private final ChatSelfMessageModel model;

    private ResendConfirmListener(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static FlowAlertDialog.DialogActionListener create(ChatSelfMessagePresenter presenter, ChatSelfMessageModel model) {
        return new ResendConfirmListener(presenter, model);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ChatSelfMessagePresenter.onResendConfirmed(presenter, model, dialog, action);
    }
}
