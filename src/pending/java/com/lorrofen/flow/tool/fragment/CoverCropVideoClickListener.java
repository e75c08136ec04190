/*
 * Connects view clicks to CoverCropVideoFragment's static crop-control handler, passing the
 * fragment stored at creation and the clicked view.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CoverCropVideoClickListener implements View.OnClickListener {
    /**
     * Held strongly and never cleared, so this fragment stays alive while any view holds the
     * listener.
     */
    private final CoverCropVideoFragment fragment;

    private CoverCropVideoClickListener(CoverCropVideoFragment coverCropVideoFragment) {
        this.fragment = coverCropVideoFragment;
    }

    public static View.OnClickListener create(CoverCropVideoFragment coverCropVideoFragment) {
        return new CoverCropVideoClickListener(coverCropVideoFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CoverCropVideoFragment.onVideoCropControlClick(this.fragment, view);
    }
}
