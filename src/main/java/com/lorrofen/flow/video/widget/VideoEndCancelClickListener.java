package com.lorrofen.flow.video.widget;

import android.view.View;

/**
 * Click listener that forwards the clicked view to onVideoEndCancelClickListener on the control
 * view.
 */
final class VideoEndCancelClickListener implements View.OnClickListener {

  private final VideoControlView view;

  private VideoEndCancelClickListener(VideoControlView view) {
    this.view = view;
  }

  public static View.OnClickListener create(VideoControlView view) {
    return new VideoEndCancelClickListener(view);
  }

  @Override public void onClick(View v) {
    if (view.onVideoEndCancelClickListener != null) {
        view.onVideoEndCancelClickListener.call(v);
    }
  }
}
