/*
 * Runnable bound to one FlowFeedVideoPlayer that calls its backToNormal each time it runs. The
 * player reference cannot change after create.
 */
package com.lorrofen.flow.video.widget;

final class FeedVideoBackToNormalRunnable implements Runnable {

  private final FlowFeedVideoPlayer player;

  private FeedVideoBackToNormalRunnable(FlowFeedVideoPlayer player) {
    this.player = player;
  }

  public static Runnable create(FlowFeedVideoPlayer player) {
    return new FeedVideoBackToNormalRunnable(player);
  }

  @Override public void run() {
    player.backToNormal();
  }
}
