package com.lorrofen.flow.video.widget;

import android.view.View;

/**
 * Click listener that forwards the clicked view to onVideoEndCancelClickListener on the control
 * view.
 */
final class VideoControlClickListener implements View.OnClickListener {

  private final VideoControlView view;

  private VideoControlClickListener(VideoControlView view) {
    this.view = view;
  }

  public static View.OnClickListener create(VideoControlView view) {
    return new VideoControlClickListener(view);
  }

  @Override public void onClick(View v) {
    if (view.onVideoEndCancelClickListener != null) {
        view.onVideoEndCancelClickListener.call(v);
    }
  }
}
