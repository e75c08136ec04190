/*
 * Routes clicks to onCropViewClick, a static CoverCropVideoFragment handler distinct from the one
 * CoverCropVideoClickListener calls, passing the fragment captured in create().
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CoverCropVideoTapListener implements View.OnClickListener {
    private final CoverCropVideoFragment fragment;

    private CoverCropVideoTapListener(CoverCropVideoFragment coverCropVideoFragment) {
        this.fragment = coverCropVideoFragment;
    }

    public static View.OnClickListener create(CoverCropVideoFragment coverCropVideoFragment) {
        return new CoverCropVideoTapListener(coverCropVideoFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is forwarded unchanged so the handler can inspect it.
        CoverCropVideoFragment.onCropViewClick(this.fragment, view);
    }
}
