/*
 * Ties a FlowAlertDialog to one user: on any action, the static
 * BlackListUsersFragment.onRemoveUserDialogAction receives the fragment, that user, the dialog and
 * the action.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

final class BlackListUserDialogAction implements FlowAlertDialog.DialogActionListener{

    private final BlackListUsersFragment fragment;
    /**
     * Captured at creation because the dialog callback supplies only the dialog and the action,
     * not the user it is about.
     */
    private final UserInfoDataEntity entity;

    private BlackListUserDialogAction(BlackListUsersFragment fragment, UserInfoDataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static FlowAlertDialog.DialogActionListener create(BlackListUsersFragment fragment, UserInfoDataEntity entity) {
        return new BlackListUserDialogAction(fragment, entity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        BlackListUsersFragment.onRemoveUserDialogAction(fragment, entity, dialog, action);
    }
}
