/*
 * Binds one ItemUnLockedUserPresenter to a ResultListener, so the static avatar loader receives
 * the presenter fixed at creation along with each result string.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

/**
 * Receives the avatar URL and passes it to ItemUnLockedUserPresenter.loadAvatar.
 */
final class UnLockedAvatarLoadCallback implements ResultListener {
    /**
     * Set only through create and never replaced.
     */
    private final ItemUnLockedUserPresenter presenter;

    private UnLockedAvatarLoadCallback(ItemUnLockedUserPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(ItemUnLockedUserPresenter presenter) {
        return new UnLockedAvatarLoadCallback(presenter);
    }

    @Override
    public void onResult(String result) {
        ItemUnLockedUserPresenter.loadAvatar(presenter, result);
    }
}
