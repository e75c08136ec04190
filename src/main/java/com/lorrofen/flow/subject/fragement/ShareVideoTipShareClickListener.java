/*
 * Keeps a reference to one ShareVideoTipPopwindow and ignores the clicked view, so the same
 * listener can be attached to several views. Create is the only way to build one, since the
 * constructor is private.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

/**
 * Forwards clicks on the share button to ShareVideoTipPopwindow.onShareBtnClick.
 */
final class ShareVideoTipShareClickListener implements View.OnClickListener {
  private final ShareVideoTipPopwindow popwindow;

  private ShareVideoTipShareClickListener(ShareVideoTipPopwindow popwindow) {
    this.popwindow = popwindow;
  }

  public static View.OnClickListener create(ShareVideoTipPopwindow popwindow) {
    return new ShareVideoTipShareClickListener(popwindow);
  }

  @Override
  public void onClick(View view) {
    this.popwindow.onShareBtnClick();
  }
}
