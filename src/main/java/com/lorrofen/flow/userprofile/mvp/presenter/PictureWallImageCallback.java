/*
 * Receives the resolved private URL of a feed's current photo and loads it into the presenter's
 * feed picture view. PictureWallPresenter2 creates it only for feeds whose type is neither 2 nor
 * 10.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.listener.ResultListener;

final class PictureWallImageCallback implements ResultListener {
    private final PictureWallPresenter2 presenter;

    private PictureWallImageCallback(PictureWallPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(PictureWallPresenter2 presenter) {
        return new PictureWallImageCallback(presenter);
    }

    @Override
    public void onResult(String url) {
        ImageLoader2.loadString(presenter.view.getImageFeedPicture(), url);
    }
}
