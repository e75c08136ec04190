package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * Dialog listener that passes the button action, row position and target user to
 * UserListCellPresenter.handleDeleteDialogAction.
 */
final class UserDeleteDialogListener implements FlowAlertDialog.DialogActionListener {
    private final UserListCellPresenter presenter;
    private final int position;
    private final UserInfoDataEntity targetInfo;

    private UserDeleteDialogListener(UserListCellPresenter presenter, int position, UserInfoDataEntity targetInfo) {
        this.presenter = presenter;
        this.position = position;
        this.targetInfo = targetInfo;
    }

    /**
     * The position is captured at creation, so it can be stale if rows shift before the dialog
     * closes.
     */
    public static FlowAlertDialog.DialogActionListener create(UserListCellPresenter presenter, int position, UserInfoDataEntity targetInfo) {
        return new UserDeleteDialogListener(presenter, position, targetInfo);
    }

    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        presenter.onUnfollowConfirmed(position, targetInfo, flowAlertDialog, action);
    }
}
