package com.lorrofen.flow.subject.fragement;

import android.view.View;

/**
 * Forwards clicks on the second control to ShareVideoTipPopwindow.onShareBtnClick.
 */
final class ShareVideoTipSecondClickListener implements View.OnClickListener {
  private final ShareVideoTipPopwindow popwindow;

  private ShareVideoTipSecondClickListener(ShareVideoTipPopwindow popwindow) {
    this.popwindow = popwindow;
  }

  public static View.OnClickListener create(ShareVideoTipPopwindow popwindow) {
    return new ShareVideoTipSecondClickListener(popwindow);
  }

  @Override
  public void onClick(View view) {
    this.popwindow.onShareBtnClick();
  }
}
