/*
 * Alert-dialog action handler that carries a user id and an image URL and forwards them, with the
 * dialog and the chosen action, to the static ChatBlackListNoticePresenter.onRemoveConfirmed.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class ConfirmDialogListener implements FlowAlertDialog.DialogActionListener {
    private final long userId;
    private final String imageUrl;

    private ConfirmDialogListener(long userId, String imageUrl) {
        this.userId = userId;
        this.imageUrl = imageUrl;
    }

    public static FlowAlertDialog.DialogActionListener create(long userId, String imageUrl) {
        return new ConfirmDialogListener(userId, imageUrl);
    }

    /**
     * Every action is forwarded, not just a positive one; telling them apart is left to
     * onRemoveConfirmed.
     */
    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ChatBlackListNoticePresenter.onRemoveConfirmed(userId, imageUrl, dialog, action);
    }
}
