package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;

/**
 * Callback that takes an untyped value and hands it to the fragment as a feed entity.
 */
final class ItemFeedDetailEntityCallback implements Callback2 {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailEntityCallback(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object entity) {
    // The value must be an ItemFeedDataEntity, or the cast throws.
    ItemFeedDetailFragment.access$10100(this.fragment, (ItemFeedDataEntity) entity);
  }

  public static Callback2 create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailEntityCallback(fragment);
  }
}
