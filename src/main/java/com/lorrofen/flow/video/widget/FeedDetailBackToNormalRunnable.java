/*
 * Wraps one FlowFeedDetailVideoPlayer as a Runnable. Each run calls that player's backToNormal
 * once, on whatever thread executes it.
 */
package com.lorrofen.flow.video.widget;

final class FeedDetailBackToNormalRunnable implements Runnable {

  private final FlowFeedDetailVideoPlayer player;

  private FeedDetailBackToNormalRunnable(FlowFeedDetailVideoPlayer player) {
    this.player = player;
  }

  public static Runnable create(FlowFeedDetailVideoPlayer player) {
    return new FeedDetailBackToNormalRunnable(player);
  }

  @Override public void run() {
    player.backToNormal();
  }
}
