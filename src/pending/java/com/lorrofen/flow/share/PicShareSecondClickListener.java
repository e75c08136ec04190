/*
 * Routes each click to H5PicShare.handleSecondClick with the H5PicShare captured by create and the
 * clicked view; create exposes only the View.OnClickListener interface type.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class PicShareSecondClickListener implements View.OnClickListener {
    private final H5PicShare h5PicShare;

    private PicShareSecondClickListener(H5PicShare h5PicShare) {
        this.h5PicShare = h5PicShare;
    }

    public static View.OnClickListener create(H5PicShare h5PicShare) {
        return new PicShareSecondClickListener(h5PicShare);
    }

    @Override
    public void onClick(View view) {
        H5PicShare.handleSecondClick(this.h5PicShare, view);
    }
}
