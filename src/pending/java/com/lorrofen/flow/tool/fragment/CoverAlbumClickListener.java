/*
 * Turns view clicks into calls to CoverAlbumFragment's static album-item handler, which receives
 * the fragment bound in create() and the view that was clicked.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CoverAlbumClickListener implements View.OnClickListener {
    private final CoverAlbumFragment fragment;

    private CoverAlbumClickListener(CoverAlbumFragment coverAlbumFragment) {
        this.fragment = coverAlbumFragment;
    }

    public static View.OnClickListener create(CoverAlbumFragment coverAlbumFragment) {
        return new CoverAlbumClickListener(coverAlbumFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The same fragment reference is passed on every click, and the listener keeps no
        // per-click state.
        CoverAlbumFragment.onAlbumItemClick(this.fragment, view);
    }
}
