/*
 * Click listener that ignores which view was clicked and finishes the activity hosting the detail
 * fragment through ActivityUtils, so any view it is attached to acts as a close control.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.utils.ActivityUtils;

final class ItemFeedDetailClickAction implements View.OnClickListener {

  private final ItemFeedDetailFragment fragment;

  private ItemFeedDetailClickAction(ItemFeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ActivityUtils.finishActivity(this.fragment.getActivity());
  }

  public static View.OnClickListener create(ItemFeedDetailFragment fragment) {
    return new ItemFeedDetailClickAction(fragment);
  }
}
