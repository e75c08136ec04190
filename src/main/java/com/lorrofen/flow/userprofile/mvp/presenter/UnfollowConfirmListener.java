package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * Dialog listener that passes the button action, follow relation and target user to
 * UserListCellPresenter.onUnfollowConfirmed.
 */
final class UnfollowConfirmListener implements FlowAlertDialog.DialogActionListener {
    private final UserListCellPresenter presenter;
    private final int followRelation;
    private final UserInfoDataEntity targetInfo;

    private UnfollowConfirmListener(UserListCellPresenter presenter, int followRelation, UserInfoDataEntity targetInfo) {
        this.presenter = presenter;
        this.followRelation = followRelation;
        this.targetInfo = targetInfo;
    }

    /**
     * The follow relation is captured at creation, so it can be stale if it changes before the
     * dialog closes.
     */
    public static FlowAlertDialog.DialogActionListener create(UserListCellPresenter presenter, int followRelation, UserInfoDataEntity targetInfo) {
        return new UnfollowConfirmListener(presenter, followRelation, targetInfo);
    }

    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        presenter.onUnfollowConfirmed(followRelation, targetInfo, flowAlertDialog, action);
    }
}
