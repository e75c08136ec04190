/*
 * Raw rx Action1 that passes each emitted view to the fragment's zoomViewHelper.showZoomView. If
 * the view is a FlowFeedVideoPlayer, setNeedReleaseSurface(false) is called on it first. Any other
 * object goes to the helper unchanged.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

import rx.functions.Action1;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

final class SubjectFeedViewAction implements Action1 {
  private final SubjectFeedListFragment fragment;

  private SubjectFeedViewAction(SubjectFeedListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SubjectFeedListFragment fragment) {
    return new SubjectFeedViewAction(fragment);
  }

  @Override
  public void call(Object view) {
    if (view instanceof FlowFeedVideoPlayer) {
        ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
    }
    this.fragment.zoomViewHelper.showZoomView(view);
  }
}
