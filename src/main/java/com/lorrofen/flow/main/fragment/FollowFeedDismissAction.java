/*
 * Shared stateless popup dismiss listener: create always returns one instance, and each dismiss
 * records in the home-page preferences that the special follow guide in the list has been shown.
 */
package com.lorrofen.flow.main.fragment;

import android.widget.PopupWindow;
import com.lorrofen.flow.FlowApplication;

final class FollowFeedDismissAction implements PopupWindow.OnDismissListener {

  private static final FollowFeedDismissAction INSTANCE = new FollowFeedDismissAction();

  private FollowFeedDismissAction() {
  }

  public static PopupWindow.OnDismissListener create() {
    return INSTANCE;
  }

  @Override
  public void onDismiss() {
    FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().setHasShowSpecialFollowGuideInList(true);
  }
}
