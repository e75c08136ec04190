/*
 * Wraps a ReplayTimerTask as a Runnable, so ReplayTimerTask.run can post startPlayback through
 * ThreadUtils2 instead of calling it directly.
 */
package com.lorrofen.flow.video.mvp.presenter;

final class PresenterRunnable implements Runnable {
   private final ReplayTimerTask task;

   private PresenterRunnable(ReplayTimerTask task) {
      this.task = task;
   }

   public static Runnable create(ReplayTimerTask task) {
      return new PresenterRunnable(task);
   }

   @Override
   public void run() {
      ReplayTimerTask.startPlayback(task);
   }
}
