/*
 * Click listener bound to one RankStarShare that ignores the clicked view and closes the share
 * sheet through dismissDialog, which does nothing when no dialog exists.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final RankStarShare share;

    private DismissClickListener(RankStarShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(RankStarShare share) {
        return new DismissClickListener(share);
    }

    @Override
    public void onClick(View v) {
        share.dismissDialog();
    }
}
