/*
 * Dismiss listener bound to one RankStarShare; whenever the share dialog closes, by any route, it
 * has the sharer tear down its preview WebView through releaseWebView.
 */
package com.lorrofen.flow.share;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final RankStarShare share;

    private DialogDismissListener(RankStarShare share) {
        this.share = share;
    }

    public static DialogInterface.OnDismissListener create(RankStarShare share) {
        return new DialogDismissListener(share);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        share.releaseWebView();
    }
}
