/*
 * Routes every touch through the static ItemFeedDetailVideoPlayer.access$9900 with the bound
 * player, the view and the event. The boolean it returns tells Android whether the event was
 * consumed.
 */
package com.lorrofen.flow.video.widget;

import android.view.MotionEvent;
import android.view.View;

final class ItemFeedDetailTouchListener implements View.OnTouchListener {

    private final ItemFeedDetailVideoPlayer player;

    private ItemFeedDetailTouchListener(ItemFeedDetailVideoPlayer player) {
        this.player = player;
    }

    public static View.OnTouchListener create(ItemFeedDetailVideoPlayer player) {
        return new ItemFeedDetailTouchListener(player);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return ItemFeedDetailVideoPlayer.access$9900(player, v, event);
    }
}
