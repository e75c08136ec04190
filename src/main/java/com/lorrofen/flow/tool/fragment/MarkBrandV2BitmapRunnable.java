/*
 * Runnable that saves a bitmap, captured at creation, through FeedToolUtils.saveBrandBitmap. This
 * lets the save be queued and run apart from the caller.
 */
package com.lorrofen.flow.tool.fragment;

import android.graphics.Bitmap;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

final class MarkBrandV2BitmapRunnable implements Runnable {
    private final Bitmap bitmap;

    private MarkBrandV2BitmapRunnable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Runnable create(Bitmap bitmap) {
        return new MarkBrandV2BitmapRunnable(bitmap);
    }

    @Override
    public void run() {
        FeedToolUtils.saveBrandBitmap(this.bitmap);
    }
}
