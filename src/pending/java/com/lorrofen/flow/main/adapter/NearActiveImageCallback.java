package com.lorrofen.flow.main.adapter;

import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.subject.mvp.view.SquareImageView;

/**
 * Holds the target SquareImageView so the result string of an image load can be applied to it
 * later.
 */
final class NearActiveImageCallback implements ResultListener {

    private final SquareImageView view;

    private NearActiveImageCallback(SquareImageView view) {
        this.view = view;
    }

    public static ResultListener create(SquareImageView view) {
        return new NearActiveImageCallback(view);
    }

    /**
     * Does not check the string; null or empty input goes straight to the adapter.
     */
    @Override
    public void onResult(String e) {
        NearActiveAdapter.access$10300(view, e);
    }
}
