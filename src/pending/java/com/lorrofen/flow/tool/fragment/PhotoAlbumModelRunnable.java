/*
 * Binds a fragment and an ItemAlbumPhotoModel at creation so PhotoAlbumFragment.runWithModel can
 * run later with that pair.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;

final class PhotoAlbumModelRunnable implements Runnable {

    private final PhotoAlbumFragment fragment;
    /**
     * Only the reference is fixed here; the model object itself is not copied.
     */
    private final ItemAlbumPhotoModel model;

    private PhotoAlbumModelRunnable(PhotoAlbumFragment fragment, ItemAlbumPhotoModel model){
        this.fragment = fragment;
        this.model = model;
    }


    public static Runnable create(PhotoAlbumFragment fragment, ItemAlbumPhotoModel model){
        return new PhotoAlbumModelRunnable(fragment, model);
    }

    @Override
    public void run() {
        PhotoAlbumFragment.runWithModel(fragment, model);
    }
}
