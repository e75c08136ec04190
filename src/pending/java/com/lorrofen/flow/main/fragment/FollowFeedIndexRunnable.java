package com.lorrofen.flow.main.fragment;

/**
 * Captures an index at creation so the deferred call uses that value.
 */
final class FollowFeedIndexRunnable implements Runnable {

  private final FollowFeedFragment fragment;
  private final int index;

  private FollowFeedIndexRunnable(FollowFeedFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void run() {
    // The index is not range-checked here.
    FollowFeedFragment.access$12300(this.fragment, this.index);
  }

  public static Runnable create(FollowFeedFragment fragment, int index) {
    return new FollowFeedIndexRunnable(fragment, index);
  }
}
