package com.lorrofen.flow.common;

import android.graphics.Bitmap;

/**
 * Loads images from files.
 */
public class ViewCaptureUtils {

    /** The image file decoded at a reduced size, or null when it cannot be decoded. */
    public static Bitmap loadBitmap(String path) {
        return BitmapSaveUtils.decodeSampledBitmap(path);
    }
}
