/*
 * Receives the resolved private avatar URL for a user list cell and loads it into the presenter's
 * avatar view through ImageLoader2.loadDefault. UserListCellPresenter creates a new one on each
 * bind.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class UserAvatarCallback implements ResultListener {
    private final UserListCellPresenter presenter;

    private UserAvatarCallback(UserListCellPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(UserListCellPresenter presenter) {
        return new UserAvatarCallback(presenter);
    }

    @Override
    public void onResult(String url) {
        ImageLoader2.loadDefault(presenter.view.getImageUserAvatar(), url);
    }

}
