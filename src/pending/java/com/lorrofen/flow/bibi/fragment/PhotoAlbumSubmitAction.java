/*
 * An RxJava Action1 that forwards each emission to SchoolBibiPhotoAlbumFragment.onAlbumSubmitClick
 * with the captured fragment.
 */
package com.lorrofen.flow.bibi.fragment;

import rx.functions.Action1;

final class PhotoAlbumSubmitAction implements Action1 {

    private final SchoolBibiPhotoAlbumFragment fragment;

    private PhotoAlbumSubmitAction(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        this.fragment = schoolBibiPhotoAlbumFragment;
    }

    public static Action1 create(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        return new PhotoAlbumSubmitAction(schoolBibiPhotoAlbumFragment);
    }

    @Override
    public void call(Object obj) {
        // Only a null value passes the cast to Void.
        SchoolBibiPhotoAlbumFragment.onAlbumSubmitClick(this.fragment, (Void) obj);
    }
}
