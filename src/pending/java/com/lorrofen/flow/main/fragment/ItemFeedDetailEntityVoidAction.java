package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Captures the entity at creation, so the later emission acts on that entity, not on current
 * state.
 */
final class ItemFeedDetailEntityVoidAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;
  private final ItemFeedDataEntity entity;

  private ItemFeedDetailEntityVoidAction(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    this.fragment = fragment;
    this.entity = entity;
  }

  @Override
  public void call(Object ignored) {
    // The emitted value carries nothing and is only cast to Void.
    ItemFeedDetailFragment.access$10200(this.fragment, this.entity, (Void) ignored);
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment, ItemFeedDataEntity entity) {
    return new ItemFeedDetailEntityVoidAction(fragment, entity);
  }
}
