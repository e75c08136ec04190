/*
 * Routes each touch on its view to the presenter's gesture detector, skipping it when the detector
 * is null.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that feeds the gesture detector and always consumes the event.
 */
final class VideoTouchListener implements View.OnTouchListener {
    private final ItemFeedVideoContentPresenter presenter;

    private VideoTouchListener(ItemFeedVideoContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnTouchListener create(ItemFeedVideoContentPresenter presenter) {
        return new VideoTouchListener(presenter);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.presenter.gestureDetector != null) {
            this.presenter.gestureDetector.onTouchEvent(event);
        }
        // The true return keeps the view's own touch handling, including click dispatch, from
        // seeing the event.
        return true;
    }
}
