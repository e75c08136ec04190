/*
 * Adapts the player's touch callback to the presenter's gesture detector, so each touch on a feed
 * video player is fed to that detector.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * Forwards player touch events, with view and event unchanged, to access$11800.
 */
final class FeedVideoPlayerListener implements FlowFeedVideoPlayer.OnVideoTouchListener {
    private final ItemFeedVideoContentPresenter presenter;

    private FeedVideoPlayerListener(ItemFeedVideoContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static FlowFeedVideoPlayer.OnVideoTouchListener create(ItemFeedVideoContentPresenter presenter) {
        return new FeedVideoPlayerListener(presenter);
    }

    @Override
    public void onVideoTouch(View obj, MotionEvent event) {
        // The view argument is unused; only the motion event is passed on.
        this.presenter.gestureDetector.onTouchEvent(event);
    }
}
