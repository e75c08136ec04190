/*
 * Load-more listener for the follow feed list that answers every request by calling the fragment's
 * feedListHelper.loadFeeds with false, the same argument each time.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class FollowFeedLoadMoreAction implements RecyclerListeners.RecyclerRefreshListener {

  private final FollowFeedFragment fragment;

  private FollowFeedLoadMoreAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    this.fragment.feedListHelper.loadFeeds(false);
  }

  public static RecyclerListeners.RecyclerRefreshListener create(FollowFeedFragment fragment) {
    return new FollowFeedLoadMoreAction(fragment);
  }
}
