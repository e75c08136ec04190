/*
 * Forwards a click on a follow feed video player to videoPlayHelper.onPlayerClick. Unlike
 * FollowFeedViewAction it does no type check, so a non-player view fails the cast.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

final class FollowFeedViewClickAction implements rx.functions.Action1 {

  private final FollowFeedFragment fragment;

  private FollowFeedViewClickAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object view) {
    this.fragment.videoPlayHelper.onPlayerClick((FlowFeedVideoPlayer) view);
  }

  public static rx.functions.Action1 create(FollowFeedFragment fragment) {
    return new FollowFeedViewClickAction(fragment);
  }
}
