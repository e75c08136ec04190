/*
 * Adapts ResultListener to an image view: each URL it receives is passed with the captured view to
 * LookForFriendsMatchDialog.loadRemoteAvatar.
 */
package com.lorrofen.flow.main.helper;

import android.widget.ImageView;

import com.lorrofen.flow.listener.ResultListener;

final class ImageUrlCallbackImpl implements ResultListener {
    private final ImageView view;

    private ImageUrlCallbackImpl(ImageView view) {
        this.view = view;
    }

    public static ResultListener create(ImageView view) {
        return new ImageUrlCallbackImpl(view);
    }

    @Override
    public void onResult(String url) {
        // The view is captured once at creation, so every result targets the same ImageView.
        LookForFriendsMatchDialog.loadRemoteAvatar(view, url);
    }
}
