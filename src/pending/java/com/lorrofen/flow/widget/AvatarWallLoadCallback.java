/*
 * ResultListener that, when an image path is delivered, calls the static
 * AvatarWallLayout.onAvatarLoaded with the layout and the image view captured at creation, tying
 * each path to the view given to create.
 */
package com.lorrofen.flow.widget;

import android.widget.ImageView;

import com.lorrofen.flow.listener.ResultListener;

final class AvatarWallLoadCallback implements ResultListener {

    private final AvatarWallLayout avatarWallLayout;
    private final ImageView avatarView;

    private AvatarWallLoadCallback(AvatarWallLayout avatarWallLayout, ImageView avatarView) {
        this.avatarWallLayout = avatarWallLayout;
        this.avatarView = avatarView;
    }

    public static ResultListener create(AvatarWallLayout avatarWallLayout, ImageView avatarView) {
        return new AvatarWallLoadCallback(avatarWallLayout, avatarView);
    }

    @Override
    public void onResult(String imgPath) {
       AvatarWallLayout.onAvatarLoaded(avatarWallLayout, avatarView, imgPath);
    }
}
