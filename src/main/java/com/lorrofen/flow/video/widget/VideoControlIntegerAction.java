package com.lorrofen.flow.video.widget;

import rx.functions.Action1;

/**
 * Rx action that, for each emitted Integer, posts a VideoControlRunnable to the captured control
 * view.
 */
final class VideoControlIntegerAction implements Action1<Integer> {

  private final VideoControlView view;

  private VideoControlIntegerAction(VideoControlView view) {
    this.view = view;
  }

  public static Action1<Integer> create(VideoControlView view) {
    return new VideoControlIntegerAction(view);
  }

  @Override public void call(Integer integer) {
    view.post(VideoControlRunnable.create(view));
  }
}
