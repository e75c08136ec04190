/*
 * Passes each click to the player's onPxListener, along with the clicked view and a base player
 * fixed at creation.
 */
package com.lorrofen.flow.video.widget;

import android.view.View;

import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

/**
 * Click listener that holds a player and its base player and hands each click to onPxListener.
 */
final class FeedDetailPxClickListener implements View.OnClickListener {

    private final FlowFeedDetailVideoPlayer player;

    private final FlowBaseVideoPlayer playerBase;

    private FeedDetailPxClickListener(FlowFeedDetailVideoPlayer player, FlowBaseVideoPlayer playerBase) {
        this.player = player;
        this.playerBase = playerBase;
    }

    public static View.OnClickListener create(FlowFeedDetailVideoPlayer player, FlowBaseVideoPlayer playerBase) {
        return new FeedDetailPxClickListener(player, playerBase);
    }

    @Override
    public void onClick(View v) {
        // The field is read on every click rather than captured at creation, so setting or
        // clearing onPxListener later takes effect. While it is null, clicks do nothing.
        if (player.onPxListener != null) {
            player.onPxListener.call(v, playerBase);
        }
    }
}
