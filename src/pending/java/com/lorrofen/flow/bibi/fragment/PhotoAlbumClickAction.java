/*
 * An RxJava Action1 that forwards each emission to SchoolBibiPhotoAlbumFragment.onAlbumClick with
 * the fragment captured in create.
 */
package com.lorrofen.flow.bibi.fragment;

import rx.functions.Action1;

final class PhotoAlbumClickAction implements Action1 {

    private final SchoolBibiPhotoAlbumFragment fragment;

    private PhotoAlbumClickAction(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        this.fragment = schoolBibiPhotoAlbumFragment;
    }

    public static Action1 create(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        return new PhotoAlbumClickAction(schoolBibiPhotoAlbumFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast to Void succeeds only for null, because Void has no instances.
        SchoolBibiPhotoAlbumFragment.onAlbumClick(this.fragment, (Void) obj);
    }
}
