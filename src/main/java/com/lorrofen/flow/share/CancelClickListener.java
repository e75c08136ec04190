/*
 * Click listener bound to one RankStarShare that calls dismiss on its shareDialog field directly
 * rather than through dismissDialog, so the dialog must already exist.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final RankStarShare share;

    private CancelClickListener(RankStarShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(RankStarShare share) {
        return new CancelClickListener(share);
    }

    @Override
    public void onClick(View v) {
        share.shareDialog.dismiss();
    }
}
