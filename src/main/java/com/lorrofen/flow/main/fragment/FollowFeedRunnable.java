/*
 * Wraps FollowFeedFragment.registerAdapterListener in a Runnable, so the call happens only when
 * whoever holds it runs it, not when it is created.
 */
package com.lorrofen.flow.main.fragment;

final class FollowFeedRunnable implements Runnable {

  private final FollowFeedFragment fragment;

  private FollowFeedRunnable(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    this.fragment.registerAdapterListener();
  }

  public static Runnable create(FollowFeedFragment fragment) {
    return new FollowFeedRunnable(fragment);
  }
}
