package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Binds one entity at creation; the deferred call always targets that entity.
 */
final class ItemFeedDetailDeleteAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;
  private final ItemFeedDataEntity entity;

  private ItemFeedDetailDeleteAction(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  @Override
  public void call(Object ignored) {
    // The emitted value carries nothing; the captured entity drives the call.
    ItemFeedDetailFragment.access$10600(this.fragment, this.entity, (Void) ignored);
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    return new ItemFeedDetailDeleteAction(fragment, entity);
  }
}
