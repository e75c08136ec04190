package com.lorrofen.flow.video.mvp.presenter;

/**
 * Posted to the UI thread by the timer task to run its playback start step.
 */
final class PresenterRunnable implements Runnable {
   private final HClosure holder;

   private PresenterRunnable(HClosure holder) {
      this.holder = holder;
   }

   public static Runnable create(HClosure holder) {
      return new PresenterRunnable(holder);
   }

   @Override
   public void run() {
      HClosure.startPlayback(holder);
   }
}
