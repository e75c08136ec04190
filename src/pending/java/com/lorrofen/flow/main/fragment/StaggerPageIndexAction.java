package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.main.helper.RecommendFeedHelper;

/**
 * Bridges the helper's position callback to the stagger page fragment, so the helper never holds
 * the fragment type itself.
 */
final class StaggerPageIndexAction implements RecommendFeedHelper.PositionListener {

  private final FeedDetailStaggerPageFragment fragment;

  private StaggerPageIndexAction(FeedDetailStaggerPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPositionFound(int position) {
    // The position is passed through unchanged, with no range check in this class.
    FeedDetailStaggerPageFragment.access$11000(this.fragment, position);
  }

  public static RecommendFeedHelper.PositionListener create(FeedDetailStaggerPageFragment fragment) {
    return new StaggerPageIndexAction(fragment);
  }
}
