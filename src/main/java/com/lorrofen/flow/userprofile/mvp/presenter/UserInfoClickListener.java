package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * Click listener that forwards a tap to UserListCellPresenter.onAvatarClick with both user
 * entities, captured once at creation, and the tapped view.
 */
final class UserInfoClickListener implements View.OnClickListener {
    private final UserListCellPresenter presenter;
    private final UserInfoDataEntity userInfo;
    private final UserInfoDataEntity targetInfo;

    private UserInfoClickListener(UserListCellPresenter presenter, UserInfoDataEntity userInfo, UserInfoDataEntity targetInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.targetInfo = targetInfo;
    }

    /**
     * Factory that fixes the presenter and both user entities; holds no other state.
     */
    public static View.OnClickListener create(UserListCellPresenter presenter, UserInfoDataEntity userInfo, UserInfoDataEntity targetInfo) {
        return new UserInfoClickListener(presenter, userInfo, targetInfo);
    }

    @Override
    public void onClick(View v) {
        presenter.onAvatarClick(userInfo, targetInfo, v);
    }
}
