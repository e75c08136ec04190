/*
 * Runnable that reports the detail stay timeout to the fragment's bottomPresenter; it keeps no
 * timer, so the delay comes from whoever schedules it.
 */
package com.lorrofen.flow.main.fragment;

final class ItemFeedDetailRunnable implements Runnable {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailRunnable(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    this.fragment.bottomPresenter.onDetailStayTimeout();
  }

  public static Runnable create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailRunnable(fragment);
  }
}
