package com.lorrofen.flow.video.widget;

import android.view.View;

/**
 * Click listener on the control view; the clicked view is passed on to
 * onVideoEndPlayClickListener.
 */
final class VideoEndPlayClickListener implements View.OnClickListener {

  private final VideoControlView view;

  private VideoEndPlayClickListener(VideoControlView view) {
    this.view = view;
  }

  public static View.OnClickListener create(VideoControlView view) {
    return new VideoEndPlayClickListener(view);
  }

  @Override public void onClick(View v) {
    if (view.onVideoEndPlayClickListener != null) {
        view.onVideoEndPlayClickListener.call(v);
    }
  }
}
