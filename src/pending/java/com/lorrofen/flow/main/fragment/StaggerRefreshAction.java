/*
 * Load-more listener for the stagger detail list that asks the fragment's detailHelper for more
 * feeds on each request and keeps no state of its own.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class StaggerRefreshAction implements RecyclerListeners.RecyclerRefreshListener {

  private final FeedDetailStaggerPageFragment fragment;

  private StaggerRefreshAction(FeedDetailStaggerPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    this.fragment.detailHelper.loadMoreFeeds();
  }

  public static RecyclerListeners.RecyclerRefreshListener create(FeedDetailStaggerPageFragment fragment) {
    return new StaggerRefreshAction(fragment);
  }
}
