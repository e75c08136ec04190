/*
 * Pull-to-refresh handler for the follow feed. It clears feedSending, resets followMoreUserHelper,
 * refreshes the feed adapter if one is set, then resets the fragment's feed state.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class FollowFeedRefreshAction implements RecyclerListeners.RecyclerLoadListener {

  private final FollowFeedFragment fragment;

  private FollowFeedRefreshAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullRefresh() {
    this.fragment.feedSending = false;
    this.fragment.followMoreUserHelper.reset();
    // When no adapter is set, only this step is skipped; the resets before and after it still run.
    if (this.fragment.feedAdapter != null) {
        this.fragment.feedAdapter.onRefresh();
    }
    this.fragment.resetFeedState();
  }

  public static RecyclerListeners.RecyclerLoadListener create(FollowFeedFragment fragment) {
    return new FollowFeedRefreshAction(fragment);
  }
}
