package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

/**
 * Forwards four untyped arguments to the fragment; each is cast in a fixed order, so a caller
 * passing them in another order fails with ClassCastException.
 */
final class StaggerItemFeedAction implements rx.functions.Action4 {

  private final FeedDetailStaggerPageFragment fragment;

  private StaggerItemFeedAction(FeedDetailStaggerPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object entity, Object text, Object flag, Object pageType) {
    // The cast order is entity, text, flag, page type, and it must match the fragment method's
    // parameter order.
    FeedDetailStaggerPageFragment.access$10700(
        this.fragment, (ItemFeedDataEntity) entity, (String) text, (Boolean) flag, (FeedPageType) pageType);
  }

  public static rx.functions.Action4 create(FeedDetailStaggerPageFragment fragment) {
    return new StaggerItemFeedAction(fragment);
  }
}
