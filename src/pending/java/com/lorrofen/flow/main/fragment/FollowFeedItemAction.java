package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;

/**
 * Typed listener, so no casts are needed, unlike FollowFeedEntityAction.
 */
final class FollowFeedItemAction implements FeedItemListener {

  private final FollowFeedFragment fragment;

  private FollowFeedItemAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemAction(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType) {
    // The primitive flag is forwarded as is, together with the entity and the page type.
    FollowFeedFragment.access$11500(this.fragment, entity, flag, pageType);
  }

  public static FeedItemListener create(FollowFeedFragment fragment) {
    return new FollowFeedItemAction(fragment);
  }
}
