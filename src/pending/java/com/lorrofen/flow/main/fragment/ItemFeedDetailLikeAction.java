package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Captures the entity so the later emission acts on the entity seen at creation.
 */
final class ItemFeedDetailLikeAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;
  private final ItemFeedDataEntity entity;

  private ItemFeedDetailLikeAction(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  @Override
  public void call(Object ignored) {
    // The emitted value carries nothing and is only cast to Void.
    ItemFeedDetailFragment.access$10900(this.fragment, this.entity, (Void) ignored);
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    return new ItemFeedDetailLikeAction(fragment, entity);
  }
}
