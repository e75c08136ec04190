/*
 * A Callback2 that passes a loaded list to SchoolBibiPhotoAlbumFragment.onPhotoListLoaded for the
 * fragment captured in create.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class PhotoAlbumListCallback implements Callback2 {

    private final SchoolBibiPhotoAlbumFragment fragment;

    private PhotoAlbumListCallback(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        this.fragment = schoolBibiPhotoAlbumFragment;
    }

    public static Callback2 create(SchoolBibiPhotoAlbumFragment schoolBibiPhotoAlbumFragment) {
        return new PhotoAlbumListCallback(schoolBibiPhotoAlbumFragment);
    }

    @Override
    public void call(Object obj) {
        // The raw List cast checks only that data is a List, not the type of its elements.
        SchoolBibiPhotoAlbumFragment.onPhotoListLoaded(this.fragment, (List) obj);
    }
}
