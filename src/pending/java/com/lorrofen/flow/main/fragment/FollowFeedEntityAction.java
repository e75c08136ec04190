package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

/**
 * Four-argument variant: entity, text, flag, page type, each cast in that order.
 */
final class FollowFeedEntityAction implements rx.functions.Action4 {

  private final FollowFeedFragment fragment;

  private FollowFeedEntityAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object entity, Object text, Object flag, Object pageType) {
    // The cast order must match the argument order, or ClassCastException follows.
    FollowFeedFragment.access$11600(
        this.fragment, (ItemFeedDataEntity) entity, (String) text, (Boolean) flag, (FeedPageType) pageType);
  }

  public static rx.functions.Action4 create(FollowFeedFragment fragment) {
    return new FollowFeedEntityAction(fragment);
  }
}
