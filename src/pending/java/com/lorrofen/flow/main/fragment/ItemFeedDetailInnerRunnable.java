package com.lorrofen.flow.main.fragment;

/**
 * Holds the inner ItemFeedDetailFragment$2 instance, not the fragment itself.
 */
final class ItemFeedDetailInnerRunnable implements Runnable {

  private final ItemFeedDetailFragment$2 owner;

  private ItemFeedDetailInnerRunnable(ItemFeedDetailFragment$2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Runs on whatever thread executes this Runnable.
    ItemFeedDetailFragment$2.access$9600(this.owner);
  }

  public static Runnable create(ItemFeedDetailFragment$2 owner) {
    return new ItemFeedDetailInnerRunnable(owner);
  }
}
