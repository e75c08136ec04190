package com.lorrofen.flow.share;

import android.view.View;

/**
 * Click listener for the rank-star sheet's root layout that closes the sheet through
 * dismissDialog; child views with their own listeners keep their taps from reaching it.
 */
final class PreviewRootClickListener implements View.OnClickListener {
    private final RankStarSharePanel panel;

    private PreviewRootClickListener(RankStarSharePanel panel) {
        this.panel = panel;
    }

    public static View.OnClickListener create(RankStarSharePanel panel) {
        return new PreviewRootClickListener(panel);
    }

    @Override
    public void onClick(View v) {
        panel.dismissDialog();
    }
}
