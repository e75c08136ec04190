/*
 * Delegates every touch to the player's onVideoTouch and returns its result unchanged, so the
 * player decides whether Android treats the event as consumed.
 */
package com.lorrofen.flow.video.widget;

import android.view.MotionEvent;
import android.view.View;

final class FeedVideoTouchListener implements View.OnTouchListener {

  private final FlowFeedVideoPlayer player;

  private FeedVideoTouchListener(FlowFeedVideoPlayer player) {
    this.player = player;
  }

  public static View.OnTouchListener create(FlowFeedVideoPlayer player) {
    return new FeedVideoTouchListener(player);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return player.onVideoTouch(v, event);
  }
}
