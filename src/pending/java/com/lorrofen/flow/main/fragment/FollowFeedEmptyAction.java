/*
 * Empty-state listener for the follow feed list: each reload request from the empty view goes
 * straight to the fragment's feedListHelper.reload, and no state is kept here.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class FollowFeedEmptyAction implements RecyclerListeners.RecyclerEmptyListener {

  private final FollowFeedFragment fragment;

  private FollowFeedEmptyAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReload() {
    this.fragment.feedListHelper.reload();
  }

  public static RecyclerListeners.RecyclerEmptyListener create(FollowFeedFragment fragment) {
    return new FollowFeedEmptyAction(fragment);
  }
}
