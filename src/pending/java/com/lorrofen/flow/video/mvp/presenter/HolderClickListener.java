/*
 * Turns a click into a mute toggle on the video player held by the callback's presenter.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * Click listener for the holder object $7, forwarding it with the clicked view.
 */
final class HolderClickListener implements View.OnClickListener {
    private final ItemFeedVideoPlayerCallback holder;

    private HolderClickListener(ItemFeedVideoPlayerCallback holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ItemFeedVideoPlayerCallback holder) {
        return new HolderClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        // The player is cast to FlowFeedVideoPlayer on every click, so any other player type
        // throws ClassCastException here.
        this.holder.presenter.toggleMute((FlowFeedVideoPlayer) this.holder.presenter.standardVideoPlayer);
    }
}
