/*
 * Single shared dialog listener: create always returns the same instance, and every action is
 * passed with its dialog to FindFriendFollowHelper.access$9800, so the listener itself holds no
 * state.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class FindFriendDialogAction implements FlowAlertDialog.DialogActionListener {

  private static final FindFriendDialogAction INSTANCE = new FindFriendDialogAction();

  private FindFriendDialogAction() {
  }

  public static FlowAlertDialog.DialogActionListener create() {
    return INSTANCE;
  }

  @Override
  public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
    FindFriendFragment.FindFriendFollowHelper.access$9800(dialog, action);
  }
}
