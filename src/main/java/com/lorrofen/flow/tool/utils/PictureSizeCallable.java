/*
 * Holds an image path for AlbumPhotoUtils.loadMediaSize; call returns getImageSize's MediaSizeInfo
 * for that path as a raw Object.
 */
package com.lorrofen.flow.tool.utils;

import java.util.concurrent.Callable;

final class PictureSizeCallable implements Callable {

    private final String path;

    private PictureSizeCallable(String path) {
        this.path = path;
    }

    public static Callable create(String path) {
        return new PictureSizeCallable(path);
    }

    @Override
    public Object call() throws Exception {
        return AlbumPhotoUtils.getImageSize(path);
    }
}
