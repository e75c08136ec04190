/*
 * Sends each click to PhotoAlbumFragment.onAlbumClick with the clicked view and the fragment fixed
 * when create was called.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class PhotoAlbumClickListener implements View.OnClickListener {

    private final PhotoAlbumFragment fragment;

    private PhotoAlbumClickListener(PhotoAlbumFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(PhotoAlbumFragment fragment){
        return new PhotoAlbumClickListener(fragment);
    }

    @Override
    public void onClick(View view){
        // No filtering happens here; every click is forwarded.
        PhotoAlbumFragment.onAlbumClick(fragment, view);
    }
}
