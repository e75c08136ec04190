/*
 * Deferred step that finds the list row at a stored position and, if that row is currently laid
 * out, shows a guide popup anchored on the row's more button.
 */
package com.lorrofen.flow.main.fragment;
import android.view.View;
import com.lorrofen.flow.utils.PopupHelper;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;

/**
 * Captures an index at creation so the deferred call uses that value.
 */
final class FollowFeedIndexRunnable implements Runnable {

  private final FollowFeedFragment fragment;
  private final int index;

  private FollowFeedIndexRunnable(FollowFeedFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void run() {
    // The index is not range-checked here.
    View view = this.fragment.recyclerViewFeedFollow.getRecyclerView().getLayoutManager().findViewByPosition(this.index);
    // findViewByPosition returns null when the row is off screen or not yet laid out, and then no
    // popup is shown.
    if (view != null) {
        // The offsets are 18 dp and minus 15 dp, each converted to pixels before the call.
        PopupHelper.showGuidePopup(view.findViewById(R.id.image_feed_more), ViewUtils.dpToPx(18.0F),
                -ViewUtils.dpToPx(15.0F), R.layout.layout_special_follow_guide_in_list,
                FollowFeedDismissAction.create());
    }
  }

  public static Runnable create(FollowFeedFragment fragment, int index) {
    return new FollowFeedIndexRunnable(fragment, index);
  }
}
