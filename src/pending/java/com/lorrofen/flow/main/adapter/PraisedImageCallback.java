/*
 * Result callback that passes each string result, with the captured SquareImageView, to
 * LookForFriendPraisedAdapter.loadPraisedImage.
 */
package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;

final class PraisedImageCallback implements ResultListener {

    private final SquareImageView view;

    private PraisedImageCallback(SquareImageView view) {
        this.view = view;
    }

    public static ResultListener create(SquareImageView view) {
        return new PraisedImageCallback(view);
    }

    @Override
    public void onResult(String result) {
        LookForFriendPraisedAdapter.loadPraisedImage(view, result);
    }
}
