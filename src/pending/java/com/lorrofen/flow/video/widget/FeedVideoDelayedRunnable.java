/*
 * Holds one FlowFeedVideoPlayer$2 instance and, when run, hands it to the static
 * FlowFeedVideoPlayer$2.access$9600. It keeps no other state.
 */
package com.lorrofen.flow.video.widget;

final class FeedVideoDelayedRunnable implements Runnable {

  private final FlowFeedVideoPlayer$2 owner;

  private FeedVideoDelayedRunnable(FlowFeedVideoPlayer$2 owner) {
    this.owner = owner;
  }

  public static Runnable create(FlowFeedVideoPlayer$2 owner) {
    return new FeedVideoDelayedRunnable(owner);
  }

  @Override public void run() {
    FlowFeedVideoPlayer$2.access$9600(owner);
  }
}
