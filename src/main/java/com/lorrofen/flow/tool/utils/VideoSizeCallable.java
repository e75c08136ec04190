/*
 * Holds a video path for AlbumPhotoUtils.loadMediaSize; call returns getVideoSize's MediaSizeInfo,
 * which is 0 by 0 on failure, as a raw Object.
 */
package com.lorrofen.flow.tool.utils;

import java.util.concurrent.Callable;

final class VideoSizeCallable implements Callable {

    private final String path;

    private VideoSizeCallable(String path) {
        this.path = path;
    }

    public static Callable create(String path) {
        return new VideoSizeCallable(path);
    }

    @Override
    public Object call() throws Exception {
        return AlbumPhotoUtils.getVideoSize(path);
    }
}
