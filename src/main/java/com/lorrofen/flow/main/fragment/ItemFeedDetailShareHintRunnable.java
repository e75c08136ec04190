package com.lorrofen.flow.main.fragment;

/**
 * Holds the like callback (ItemFeedDetailLikeCallback), not the fragment itself.
 */
final class ItemFeedDetailShareHintRunnable implements Runnable {

  private final ItemFeedDetailLikeCallback owner;

  private ItemFeedDetailShareHintRunnable(ItemFeedDetailLikeCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Runs on whatever thread executes this Runnable.
    this.owner.fragment.bottomPresenter.tryShowShareHint();
  }

  public static Runnable create(ItemFeedDetailLikeCallback owner) {
    return new ItemFeedDetailShareHintRunnable(owner);
  }
}
