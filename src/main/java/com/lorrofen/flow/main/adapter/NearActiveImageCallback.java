/*
 * Loads a result image string into a captured square image view through ImageLoader2's default
 * loading.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;

final class NearActiveImageCallback implements ResultListener {

    private final SquareImageView view;

    private NearActiveImageCallback(SquareImageView view) {
        this.view = view;
    }

    public static ResultListener create(SquareImageView view) {
        return new NearActiveImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // loadDefault is used here, while the recommend-follow and hot long video callbacks in
        // this package use loadCircle.
        ImageLoader2.loadDefault(view, e);
    }
}
