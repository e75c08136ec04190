package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * Replay click listener; like the plain player click it keeps its own player reference and calls
 * toggleMute.
 */
final class VideoPlayerReplayClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final FlowFeedVideoPlayer player;

    private VideoPlayerReplayClickListener(ItemFeedVideoContentPresenter presenter,
            FlowFeedVideoPlayer player) {
        this.presenter = presenter;
        this.player = player;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter, FlowFeedVideoPlayer player) {
        return new VideoPlayerReplayClickListener(presenter, player);
    }

    @Override
    public void onClick(View view) {
        this.player.startDismissControlViewTimer();
        this.presenter.toggleMute(this.player);
    }
}
