/*
 * Hands a view from the stagger detail list to playbackManager.transitionToDetail. The argument
 * must be a FlowFeedVideoPlayer; any other view fails the cast with ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

final class StaggerViewAction implements rx.functions.Action1 {

  private final FeedDetailStaggerPageFragment fragment;

  private StaggerViewAction(FeedDetailStaggerPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object view) {
    this.fragment.playbackManager.transitionToDetail((FlowFeedVideoPlayer) view);
  }

  public static rx.functions.Action1 create(FeedDetailStaggerPageFragment fragment) {
    return new StaggerViewAction(fragment);
  }
}
