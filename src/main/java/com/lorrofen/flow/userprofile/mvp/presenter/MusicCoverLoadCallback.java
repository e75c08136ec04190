/*
 * Receives a resolved music cover URL and loads it into the captured FlowImageView with
 * DefaultImageOptions. MusicWallPresenter uses it only for the public-URL cover path.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.image.options.defaults.DefaultImageOptions;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.listener.ResultListener;

final class MusicCoverLoadCallback implements ResultListener {
    private final FlowImageView view;

    private MusicCoverLoadCallback(FlowImageView view) {
        this.view = view;
    }

    public static ResultListener create(FlowImageView view) {
        return new MusicCoverLoadCallback(view);
    }

    @Override
    public void onResult(String url) {
        view.load(url, new DefaultImageOptions());
    }
}
