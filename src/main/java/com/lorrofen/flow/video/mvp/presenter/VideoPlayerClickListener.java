/*
 * Handles a tap on one particular feed player: it restarts that player's control-hiding timer,
 * then asks the presenter to toggle mute for it. VideoPlayerMuteClickListener performs the same
 * two steps.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * Click listener that binds a presenter to a specific player instance and passes the player to
 * toggleMute.
 */
final class VideoPlayerClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final FlowFeedVideoPlayer player;

    private VideoPlayerClickListener(ItemFeedVideoContentPresenter presenter,
            FlowFeedVideoPlayer player) {
        this.presenter = presenter;
        this.player = player;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter, FlowFeedVideoPlayer player) {
        return new VideoPlayerClickListener(presenter, player);
    }

    @Override
    public void onClick(View view) {
        // Acts on the player captured at creation, not on the clicked view.
        this.player.startDismissControlViewTimer();
        this.presenter.toggleMute(this.player);
    }
}
