/*
 * Holds the content type fixed at creation. call runs AlbumPhotoUtils.queryBuckets for it and
 * returns the MediaBucket list as a raw Object for the callback that loadBuckets supplied.
 */
package com.lorrofen.flow.tool.utils;

import java.util.concurrent.Callable;

/**
 * Wraps the bucket query so it can be run by ThreadUtils.runCallable.
 */
final class MediaTypeCallable implements Callable {

    private final AlbumPhotoUtils.MediaContentType contentType;

    private MediaTypeCallable(AlbumPhotoUtils.MediaContentType contentType) {
        this.contentType = contentType;
    }

    public static Callable create(AlbumPhotoUtils.MediaContentType contentType) {
        return new MediaTypeCallable(contentType);
    }

    @Override
    public Object call() throws Exception {
        return AlbumPhotoUtils.queryBuckets(contentType);
    }
}
