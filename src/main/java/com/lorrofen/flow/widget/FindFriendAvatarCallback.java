/*
 * Bridges a ResultListener callback to FindFriendAvatarWallView.onAvatarLoaded, pairing each
 * delivered result string with the avatar image view captured at creation, so the static handler
 * knows which view the result belongs to.
 */
package com.lorrofen.flow.widget;

import com.lorrofen.flow.listener.ResultListener;
import com.gcssloop.widget.RCImageView;

final class FindFriendAvatarCallback implements ResultListener {

    private final RCImageView avatarView;

    private FindFriendAvatarCallback(RCImageView avatarView) {
        this.avatarView = avatarView;
    }

    public static ResultListener create(RCImageView avatarView) {
        return new FindFriendAvatarCallback(avatarView);
    }

    @Override
    public void onResult(String result) {
        FindFriendAvatarWallView.onAvatarLoaded(avatarView, result);
    }
}
