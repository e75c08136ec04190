/*
 * Sends each click to PhotoAlbumFragment.onSecondClick together with the clicked view and the
 * fragment given to create.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class PhotoAlbumSecondClickListener implements View.OnClickListener {

    /**
     * Final reference assigned once by the private constructor.
     */
    private final PhotoAlbumFragment fragment;

    private PhotoAlbumSecondClickListener(PhotoAlbumFragment fragment){
        this.fragment = fragment;
    }


    public static View.OnClickListener create(PhotoAlbumFragment fragment){
        return new PhotoAlbumSecondClickListener(fragment);
    }

    @Override
    public void onClick(View view){
        PhotoAlbumFragment.onSecondClick(fragment, view);
    }
}
