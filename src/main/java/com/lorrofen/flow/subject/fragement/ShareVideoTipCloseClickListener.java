/*
 * Holds one ShareVideoTipPopwindow and closes it whichever view was clicked, so the same listener
 * can serve several views. Instances come only from the static create factory, because the
 * constructor is private.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

/**
 * Forwards clicks on the close control to ShareVideoTipPopwindow.dismiss.
 */
final class ShareVideoTipCloseClickListener implements View.OnClickListener {
  private final ShareVideoTipPopwindow popwindow;

  private ShareVideoTipCloseClickListener(ShareVideoTipPopwindow popwindow) {
    this.popwindow = popwindow;
  }

  public static View.OnClickListener create(ShareVideoTipPopwindow popwindow) {
    return new ShareVideoTipCloseClickListener(popwindow);
  }

  @Override
  public void onClick(View view) {
    this.popwindow.dismiss();
  }
}
