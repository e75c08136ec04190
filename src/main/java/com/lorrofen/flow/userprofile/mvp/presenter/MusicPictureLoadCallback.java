/*
 * Receives a resolved private feed-picture URL and loads it into the captured FlowImageView with a
 * plain new ImageOptions. The cover callback uses DefaultImageOptions instead.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.listener.ResultListener;

final class MusicPictureLoadCallback implements ResultListener {
    private final FlowImageView view;

    private MusicPictureLoadCallback(FlowImageView view) {
        this.view = view;
    }

    public static ResultListener create(FlowImageView view) {
        return new MusicPictureLoadCallback(view);
    }

    @Override
    public void onResult(String url) {
        view.load(url, new ImageOptions());
    }
}
