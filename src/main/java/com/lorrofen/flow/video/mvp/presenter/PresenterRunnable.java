package com.lorrofen.flow.video.mvp.presenter;

/**
 * Posted to the UI thread by the timer task to run its playback start step.
 */
final class PresenterRunnable implements Runnable {
   private final ReplayTimerTask holder;

   private PresenterRunnable(ReplayTimerTask holder) {
      this.holder = holder;
   }

   public static Runnable create(ReplayTimerTask holder) {
      return new PresenterRunnable(holder);
   }

   @Override
   public void run() {
      ReplayTimerTask.startPlayback(holder);
   }
}
