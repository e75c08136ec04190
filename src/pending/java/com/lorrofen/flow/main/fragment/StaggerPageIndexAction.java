/*
 * Once a position is found, it jumps the stagger detail list there, then checks whether a video
 * should play and tells commentInputHelper that the scroll state is idle.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.main.helper.RecommendFeedHelper;
import android.support.v7.widget.RecyclerView;

final class StaggerPageIndexAction implements RecommendFeedHelper.PositionListener {

  private final FeedDetailStaggerPageFragment fragment;

  private StaggerPageIndexAction(FeedDetailStaggerPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPositionFound(int position) {
    this.fragment.recyclerViewFeedDetail.scrollToPosition(position);
    // scrollToPosition jumps without animating, so the video check and the idle report run right
    // after the jump rather than waiting for a scroll callback.
    this.fragment.scrollHelper.checkVideoPlay();
    this.fragment.commentInputHelper.handleScrollState(RecyclerView.SCROLL_STATE_IDLE);
  }

  public static RecommendFeedHelper.PositionListener create(FeedDetailStaggerPageFragment fragment) {
    return new StaggerPageIndexAction(fragment);
  }
}
