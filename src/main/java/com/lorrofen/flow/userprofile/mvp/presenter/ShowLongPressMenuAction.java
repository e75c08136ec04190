package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * Rx action that casts its argument to Boolean and passes it, with the captured position and
 * target user, to handleShowLongPressMenu.
 */
final class ShowLongPressMenuAction implements rx.functions.Action1 {
    private final UserListCellPresenter presenter;
    private final int position;
    private final UserInfoDataEntity targetInfo;

    private ShowLongPressMenuAction(UserListCellPresenter presenter, int position, UserInfoDataEntity targetInfo) {
        this.presenter = presenter;
        this.position = position;
        this.targetInfo = targetInfo;
    }

    public static rx.functions.Action1 create(UserListCellPresenter presenter, int position, UserInfoDataEntity targetInfo) {
        return new ShowLongPressMenuAction(presenter, position, targetInfo);
    }

    @Override
    public void call(Object o) {
        // Throws ClassCastException if the stream emits a non-Boolean value.
        presenter.onFollowResult(position, targetInfo, (Boolean) o);
    }
}
