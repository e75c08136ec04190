/*
 * Dismiss listener set on the rank-star dialog in web mode; closing the dialog by any route tears
 * down its web view through releaseWebView.
 */
package com.lorrofen.flow.share;

import android.content.DialogInterface;

final class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    private final RankStarSharePanel panel;

    private ShareDialogDismissListener(RankStarSharePanel panel) {
        this.panel = panel;
    }

    public static DialogInterface.OnDismissListener create(RankStarSharePanel panel) {
        return new ShareDialogDismissListener(panel);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        panel.releaseWebView();
    }
}
