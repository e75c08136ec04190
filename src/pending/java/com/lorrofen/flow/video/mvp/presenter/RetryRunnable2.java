package com.lorrofen.flow.video.mvp.presenter;

/**
 * Runnable with no arguments that reruns the presenter's static step for the bound presenter.
 */
final class RetryRunnable2 implements Runnable {
   private final ItemFeedInteractionVideoContentPresenter presenter;

   private RetryRunnable2(ItemFeedInteractionVideoContentPresenter presenter) {
      this.presenter = presenter;
   }

   public static Runnable create(ItemFeedInteractionVideoContentPresenter presenter) {
      return new RetryRunnable2(presenter);
   }

   @Override
   public void run() {
      ItemFeedInteractionVideoContentPresenter.access$11200(presenter);
   }
}
