/*
 * Forwards each avatar URL result to ItemSpecialFollowPresenter.loadAvatar, together with the
 * presenter captured when the callback was built.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

final class AvatarLoadCallback4 implements ResultListener {
    private final ItemSpecialFollowPresenter presenter;

    private AvatarLoadCallback4(ItemSpecialFollowPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(ItemSpecialFollowPresenter presenter) {
        return new AvatarLoadCallback4(presenter);
    }

    @Override
    public void onResult(String result) {
        // The URL goes to the static loader with the captured presenter, so this callback needs no
        // other reference to the view.
        ItemSpecialFollowPresenter.loadAvatar(presenter, result);
    }
}
