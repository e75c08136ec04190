/*
 * Click listener bound to one RankStarShare that calls dismiss on its shareDialog field directly,
 * not through the null-checked dismissDialog, so the dialog must already exist.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ImageCloseClickListener implements View.OnClickListener {

    private final RankStarShare share;

    private ImageCloseClickListener(RankStarShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(RankStarShare share) {
        return new ImageCloseClickListener(share);
    }

    @Override
    public void onClick(View v) {
        share.shareDialog.dismiss();
    }
}
