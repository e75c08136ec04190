package com.lorrofen.flow.main.fragment;

/**
 * Holds the like callback (ItemFeedDetailFragmentClosure2), not the fragment itself.
 */
final class ItemFeedDetailInnerRunnable implements Runnable {

  private final ItemFeedDetailFragmentClosure2 owner;

  private ItemFeedDetailInnerRunnable(ItemFeedDetailFragmentClosure2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Runs on whatever thread executes this Runnable.
    this.owner.fragment.bottomPresenter.tryShowShareHint();
  }

  public static Runnable create(ItemFeedDetailFragmentClosure2 owner) {
    return new ItemFeedDetailInnerRunnable(owner);
  }
}
