/*
 * Click listener bound to one RankStarShare that ignores the clicked view and closes the share
 * sheet through dismissDialog, which skips the call when no dialog exists.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class PhotoDismissClickListener implements View.OnClickListener {

    private final RankStarShare share;

    private PhotoDismissClickListener(RankStarShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(RankStarShare share) {
        return new PhotoDismissClickListener(share);
    }

    @Override
    public void onClick(View v) {
        share.dismissDialog();
    }
}
