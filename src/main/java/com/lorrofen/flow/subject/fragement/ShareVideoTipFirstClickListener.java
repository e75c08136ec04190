package com.lorrofen.flow.subject.fragement;

import android.view.View;

/**
 * Forwards clicks on the first control to ShareVideoTipPopwindow.dismiss.
 */
final class ShareVideoTipFirstClickListener implements View.OnClickListener {
  private final ShareVideoTipPopwindow popwindow;

  private ShareVideoTipFirstClickListener(ShareVideoTipPopwindow popwindow) {
    this.popwindow = popwindow;
  }

  public static View.OnClickListener create(ShareVideoTipPopwindow popwindow) {
    return new ShareVideoTipFirstClickListener(popwindow);
  }

  @Override
  public void onClick(View view) {
    this.popwindow.dismiss();
  }
}
