/*
 * A click listener that hands the clicked view and the fragment from create to
 * SchoolBibiPhotoAlbumFragment.onAlbumViewClick.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;

final class PhotoAlbumViewClickListener implements View.OnClickListener {

    private final SchoolBibiPhotoAlbumFragment fragment;

    private PhotoAlbumViewClickListener(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        this.fragment = schoolBibiPhotoAlbumFragment;
    }

    /**
     * Returned as a plain View.OnClickListener, so callers cannot reach the fragment through it.
     */
    public static View.OnClickListener create(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        return new PhotoAlbumViewClickListener(schoolBibiPhotoAlbumFragment);
    }

    @Override
    public void onClick(View view) {
        SchoolBibiPhotoAlbumFragment.onAlbumViewClick(this.fragment, view);
    }
}
