/*
 * Shows a result image string in the square image view captured when the callback was made.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;

final class FindFriendSquareImageCallback implements ResultListener {

    private final SquareImageView view;

    private FindFriendSquareImageCallback(SquareImageView view) {
        this.view = view;
    }

    public static ResultListener create(SquareImageView view) {
        return new FindFriendSquareImageCallback(view);
    }

    @Override
    public void onResult(String e) {
        // No row or position is kept, only the view, so the image lands in whatever that view is
        // showing by then.
        ImageLoadUtils.loadImage(view, e);
    }
}
