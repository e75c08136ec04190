/*
 * Starts the preview chain in the background. startFilterProcessing hands it to
 * ThreadUtils.runInBackground, and it makes the first processNextPicture call with the resized
 * bitmap and the path; FilterBitmapCallback drives the rest.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;

/**
 * 开始逐个生成滤镜图片的线程
 */
final class PictureSaveRunnable implements Runnable {

    private final FeedPictureFilterPresenter presenter;
    private final Bitmap bitmap;
    private final String path;

    private PictureSaveRunnable(FeedPictureFilterPresenter presenter, Bitmap bitmap, String path) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.path = path;
    }

    public static Runnable create(FeedPictureFilterPresenter presenter, Bitmap bitmap, String path) {
        return new PictureSaveRunnable(presenter, bitmap, path);
    }

    @Override
    public void run() {
        presenter.processNextPicture(bitmap, path);
    }
}
