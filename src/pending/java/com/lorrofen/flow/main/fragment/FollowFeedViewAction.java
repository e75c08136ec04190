/*
 * Starts a zoom on a view from the follow feed through touchHelper.startZoom. A video player first
 * gets setNeedReleaseSurface(false), so that setting is in place before the zoom begins; other
 * views go straight to the zoom.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

final class FollowFeedViewAction implements rx.functions.Action1 {

  private final FollowFeedFragment fragment;

  private FollowFeedViewAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object view) {
    if (view instanceof FlowFeedVideoPlayer) {
        ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
    }
    this.fragment.touchHelper.startZoom((View) view);
  }

  public static rx.functions.Action1 create(FollowFeedFragment fragment) {
    return new FollowFeedViewAction(fragment);
  }
}
