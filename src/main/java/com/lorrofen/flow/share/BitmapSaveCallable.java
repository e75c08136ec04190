/*
 * Puts off a call to SchoolBibiPicShare.saveImageToAdblum, with a bitmap and path fixed at
 * creation, until call runs. Whatever that method returns or throws passes straight to the caller.
 */
package com.lorrofen.flow.share;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * 保存bitmap
 *
 */
final class BitmapSaveCallable implements Callable {
    private final Bitmap bitmap;
    private final String path;

    private BitmapSaveCallable(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    public static Callable create(Bitmap bitmap, String path) {
        return new BitmapSaveCallable(bitmap, path);
    }

    @Override
    public Object call() throws Exception {
        return SchoolBibiPicShare.saveImageToAdblum(bitmap, path);
    }
}
