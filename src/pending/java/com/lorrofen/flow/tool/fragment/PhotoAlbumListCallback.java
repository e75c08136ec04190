/*
 * Passes a list emitted through RxJava Action1 to PhotoAlbumFragment.onListLoaded for the captured
 * fragment.
 */
package com.lorrofen.flow.tool.fragment;

import java.util.List;

import rx.functions.Action1;

final class PhotoAlbumListCallback implements Action1 {

    private final PhotoAlbumFragment fragment;

    private PhotoAlbumListCallback(PhotoAlbumFragment fragment){
        this.fragment = fragment;
    }


    public static Action1 create(PhotoAlbumFragment fragment){
        return new PhotoAlbumListCallback(fragment);
    }

    @Override
    public void call(Object object){
        // A non-List value throws ClassCastException; element types are not checked.
        PhotoAlbumFragment.onListLoaded(fragment, (List)object);
    }
}
