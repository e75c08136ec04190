/*
 * Follow-result callback used by the detail page's top follow action. When the flag is true it
 * hides the fragment's follow button, skipping that step if the view is null. A false flag leaves
 * the layout unchanged.
 */
package com.lorrofen.flow.main.fragment;
import android.view.View;

final class ItemFeedDetailBooleanAction implements rx.functions.Action1 {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailBooleanAction(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object flag) {
    if ((Boolean) flag && this.fragment.layoutFollowButton != null) {
        this.fragment.layoutFollowButton.setVisibility(View.GONE);
    }
  }

  public static rx.functions.Action1 create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailBooleanAction(fragment);
  }
}
