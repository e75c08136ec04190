package com.lorrofen.flow.main.fragment;

/**
 * Forwards a Boolean to the detail fragment.
 */
final class ItemFeedDetailBooleanAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailBooleanAction(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object flag) {
    // A non-Boolean argument throws ClassCastException.
    ItemFeedDetailFragment.access$10700(this.fragment, (Boolean) flag);
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailBooleanAction(fragment);
  }
}
