/*
 * Binds a fragment, an ItemMedia and an ItemAlbumPhotoModel at creation, then passes them with the
 * Long emitted through RxJava Action1 to PhotoAlbumFragment.onMediaResult.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;

import rx.functions.Action1;

final class PhotoAlbumMediaModelCallback implements Action1 {

    private final PhotoAlbumFragment fragment;
    private final ItemMedia media;
    private final ItemAlbumPhotoModel model;

    private PhotoAlbumMediaModelCallback(PhotoAlbumFragment fragment, ItemMedia media, ItemAlbumPhotoModel model){
        this.fragment = fragment;
        this.media = media;
        this.model = model;
    }


    public static Action1 create(PhotoAlbumFragment fragment, ItemMedia media, ItemAlbumPhotoModel model){
        return new PhotoAlbumMediaModelCallback(fragment, media, model);
    }

    @Override
    public void call(Object object){
        // The emitted value must be a Long or null; an Integer throws ClassCastException, since
        // casts do not convert numbers.
        PhotoAlbumFragment.onMediaResult(fragment, media, model, (Long)object);
    }
}
