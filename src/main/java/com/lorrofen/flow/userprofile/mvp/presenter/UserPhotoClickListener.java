/*
 * Each listener built by create holds a presenter and two user entities, fixed when it is built,
 * and passes them on every tap.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * Click listener for the whole cell that forwards to UserListCellPresenter.onCellClick rather than
 * onAvatarClick, with the same captured arguments.
 */
final class UserPhotoClickListener implements View.OnClickListener {
    private final UserListCellPresenter presenter;
    private final UserInfoDataEntity userInfo;
    private final UserInfoDataEntity targetInfo;

    private UserPhotoClickListener(UserListCellPresenter presenter, UserInfoDataEntity userInfo, UserInfoDataEntity targetInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.targetInfo = targetInfo;
    }

    /**
     * The entities are captured at creation, so a listener carries the data of the bind that made
     * it, and a rebind needs a new listener.
     */
    public static View.OnClickListener create(UserListCellPresenter presenter, UserInfoDataEntity userInfo, UserInfoDataEntity targetInfo) {
        return new UserPhotoClickListener(presenter, userInfo, targetInfo);
    }

    @Override
    public void onClick(View v) {
        presenter.onCellClick(userInfo, targetInfo, v);
    }
}
