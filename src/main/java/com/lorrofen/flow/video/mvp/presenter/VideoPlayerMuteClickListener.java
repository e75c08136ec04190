package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * Player click listener that restarts the controls' dismiss timer and toggles mute; like the plain
 * player click it keeps its own player reference.
 */
final class VideoPlayerMuteClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final FlowFeedVideoPlayer player;

    private VideoPlayerMuteClickListener(ItemFeedVideoContentPresenter presenter,
            FlowFeedVideoPlayer player) {
        this.presenter = presenter;
        this.player = player;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter, FlowFeedVideoPlayer player) {
        return new VideoPlayerMuteClickListener(presenter, player);
    }

    @Override
    public void onClick(View view) {
        this.player.startDismissControlViewTimer();
        this.presenter.toggleMute(this.player);
    }
}
