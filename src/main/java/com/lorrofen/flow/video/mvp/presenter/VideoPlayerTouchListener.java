/*
 * Passes every touch on the player to the presenter's gesture detector, if one is set.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the player; it feeds the gesture detector and always consumes the event.
 */
final class VideoPlayerTouchListener implements View.OnTouchListener {
    private final ItemFeedVideoContentPresenter presenter;

    private VideoPlayerTouchListener(ItemFeedVideoContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnTouchListener create(ItemFeedVideoContentPresenter presenter) {
        return new VideoPlayerTouchListener(presenter);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.presenter.gestureDetector != null) {
            this.presenter.gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes the event, so the view's own onTouchEvent never runs and click
        // listeners on the same view do not fire.
        return true;
    }
}
