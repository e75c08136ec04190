/*
 * Feed-removal listener passed to the detail share dialog by ItemFeedDetailEntityVoidAction: it
 * ignores the received string and finishes the hosting activity through ActivityUtils.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.utils.ActivityUtils;

final class ItemFeedDetailTextAction implements FeedRemovalListener {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailTextAction(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void removeFeed(String text) {
    ActivityUtils.finishActivity(this.fragment.getActivity());
  }

  public static FeedRemovalListener create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailTextAction(fragment);
  }
}
