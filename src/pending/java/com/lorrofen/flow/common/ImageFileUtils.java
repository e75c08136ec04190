package com.lorrofen.flow.common;

import android.graphics.Bitmap;

/**
 * Saves bitmaps to files.
 */
public class ImageFileUtils {

    /** Saves (and recycles) the bitmap in the feed folder under the name; returns its path. */
    public static String saveBitmap(String name, Bitmap bitmap, Bitmap.CompressFormat format) {
        return BitmapUtils.saveBitmap(name, bitmap, format);
    }
}
