package com.lorrofen.flow.tool.fragment;

import android.graphics.Bitmap;

/**
 * Holds only the bitmap and no fragment reference, handing it to a static handler when run.
 */
final class MarkBrandV2BitmapRunnable implements Runnable {
    private final Bitmap bitmap;

    private MarkBrandV2BitmapRunnable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Runnable create(Bitmap bitmap) {
        return new MarkBrandV2BitmapRunnable(bitmap);
    }

    @Override // java.lang.Runnable
    public void run() {
        MarkBrandV2Fragment.access$10500(this.bitmap);
    }
}
