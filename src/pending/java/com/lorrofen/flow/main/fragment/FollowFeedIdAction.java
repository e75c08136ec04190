/*
 * Progress listener for the follow feed that forwards each count change, as the id and the new
 * count, to the fragment's feedListHelper.handleFeedItem.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ProgressListener;

final class FollowFeedIdAction implements ProgressListener {

  private final FollowFeedFragment fragment;

  private FollowFeedIdAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCountChanged(long id, int count) {
    this.fragment.feedListHelper.handleFeedItem(id, count);
  }

  public static ProgressListener create(FollowFeedFragment fragment) {
    return new FollowFeedIdAction(fragment);
  }
}
