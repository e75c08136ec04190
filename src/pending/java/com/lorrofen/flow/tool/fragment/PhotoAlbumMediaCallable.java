/*
 * Wraps PhotoAlbumFragment.callWithMedia for one ItemMedia as a Callable, so the work can run
 * wherever a Callable is accepted.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.ItemMedia;

import java.util.concurrent.Callable;

final class PhotoAlbumMediaCallable implements Callable {

    private final ItemMedia media;

    private PhotoAlbumMediaCallable(ItemMedia media){
        this.media = media;
    }


    public static Callable create(ItemMedia media){
        return new PhotoAlbumMediaCallable(media);
    }

    @Override
    public Object call() throws Exception {
        // Exceptions from callWithMedia propagate to the caller.
        return PhotoAlbumFragment.callWithMedia(media);
    }
}
