/*
 * Sends clicks to CoverAlbumFragment's static album-action handler with the fragment captured by
 * create(). This is a different handler from the one CoverAlbumClickListener calls.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CoverAlbumViewClickListener implements View.OnClickListener {
    private final CoverAlbumFragment fragment;

    private CoverAlbumViewClickListener(CoverAlbumFragment coverAlbumFragment) {
        this.fragment = coverAlbumFragment;
    }

    public static View.OnClickListener create(CoverAlbumFragment coverAlbumFragment) {
        return new CoverAlbumViewClickListener(coverAlbumFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is forwarded, so one listener instance can be set on several action
        // views.
        CoverAlbumFragment.onAlbumActionClick(this.fragment, view);
    }
}
