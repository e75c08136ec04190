/*
 * Receives an image string through ResultListener and shows it in the square image view captured
 * at creation.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;

final class BaseFindFriendSquareImageCallback implements ResultListener {

    private final SquareImageView view;

    private BaseFindFriendSquareImageCallback(SquareImageView view) {
        this.view = view;
    }

    public static ResultListener create(SquareImageView view) {
        return new BaseFindFriendSquareImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // The view is fixed at creation, so a result that arrives late still goes into that same
        // view object.
        ImageLoadUtils.loadImage(view, e);
    }
}
