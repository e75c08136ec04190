/*
 * When run, sets the captured VideoControlView's panel to HIDDEN. VideoControlIntegerAction posts
 * one of these onto that view for each Integer it receives.
 */
package com.lorrofen.flow.video.widget;

/**
 * Runnable that hides the captured control view's panel.
 */
final class VideoControlRunnable implements Runnable {

  private final VideoControlView view;

  private VideoControlRunnable(VideoControlView view) {
    this.view = view;
  }

  public static Runnable create(VideoControlView view) {
    return new VideoControlRunnable(view);
  }

  @Override public void run() {
    view.setVisibleState(VideoControlView.ControlPanelVisibleState.HIDDEN);
  }
}
