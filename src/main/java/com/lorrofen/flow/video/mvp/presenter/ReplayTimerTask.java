/*
 * A TimerTask that restarts playback of the interaction presenter's videoPlayer while the item is
 * attached, no interaction is active and nothing is playing, and cancels its Timer once any of
 * those conditions stops holding. The start is posted through ThreadUtils2 via PresenterRunnable.
 */
package com.lorrofen.flow.video.mvp.presenter;

import java.util.Timer;
import java.util.TimerTask;

import android.view.View;

import com.lorrofen.flow.common.ThreadUtils2;

class ReplayTimerTask extends TimerTask {
  final ItemFeedInteractionVideoContentPresenter presenter;
  final Timer timer;

  ReplayTimerTask(ItemFeedInteractionVideoContentPresenter presenter, Timer timer) {
    super();
    this.presenter = presenter;
    this.timer = timer;
  }

  @Override
  public void run() {
    if(this.presenter.attached && !this.presenter.interactionActive && !this.presenter.videoPlayer.isPlaying()) {
      ThreadUtils2.post(PresenterRunnable.create(this));
    }

    // The posted start may not have run yet when this check executes, so cancelling because
    // isPlaying is true can fall to a later run; for example, a run that posts leaves the timer
    // alive, and the next run, finding the player playing, cancels it.
    if(this.presenter.videoPlayer.isPlaying() || !this.presenter.attached || this.presenter.interactionActive) {
      this.timer.cancel();
    }

  }

  /**
   * Runs on the UI thread; starts play, then shows the controller and hides the progress bar.
   */
  static void startPlayback(ReplayTimerTask task) {
    task.presenter.videoPlayer.startPlayLogic();
    task.presenter.videoPlayer.setVisibleController(View.VISIBLE);
    task.presenter.videoPlayer.setProgressBarVisible(View.GONE);
  }
}
