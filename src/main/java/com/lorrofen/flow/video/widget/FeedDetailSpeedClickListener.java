/*
 * Routes each click to the player's onSpeedListener, handing over the clicked view and the base
 * player given to create.
 */
package com.lorrofen.flow.video.widget;

import android.view.View;

import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

/**
 * Click listener that holds a player and its base player and hands each click to onSpeedListener.
 */
final class FeedDetailSpeedClickListener implements View.OnClickListener {

    private final FlowFeedDetailVideoPlayer player;

    private final FlowBaseVideoPlayer playerBase;

    private FeedDetailSpeedClickListener(FlowFeedDetailVideoPlayer player, FlowBaseVideoPlayer playerBase) {
        this.player = player;
        this.playerBase = playerBase;
    }

    public static View.OnClickListener create(FlowFeedDetailVideoPlayer player, FlowBaseVideoPlayer playerBase) {
        return new FeedDetailSpeedClickListener(player, playerBase);
    }

    @Override
    public void onClick(View v) {
        // onSpeedListener is looked up per click, so it can be assigned after this listener is
        // attached. A null value at click time silently drops the click.
        if (player.onSpeedListener != null) {
            player.onSpeedListener.call(v, playerBase);
        }
    }
}
