package com.lorrofen.flow.common;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The bitmap helpers of {@link BitmapSaveUtils} under the names the callers use.
 */
public class BitmapUtils extends BitmapSaveUtils {

    /** The photo with the mask stretched over all of it. */
    public static Bitmap combineWithMask(Bitmap photo, Bitmap mask) {
        return overlayScaled(photo, mask);
    }

    /** The photo with the mask drawn at its centre. */
    public static Bitmap overlayWithMask(Bitmap photo, Bitmap mask) {
        return overlayCentered(photo, mask);
    }

    public static Bitmap captureView(View view) {
        return viewToBitmap(view);
    }

    /** Saves the bitmap as "{dir}{name}.png" and returns its path, or null when it cannot be written. */
    public static String saveToFile(Bitmap bitmap, String name, String dir) {
        return saveBitmapPng(bitmap, name, dir);
    }

    /** Saves (and recycles) the bitmap in the feed folder under the name; returns its path. */
    public static String saveBitmap(String name, Bitmap bitmap, Bitmap.CompressFormat format) {
        return saveBitmapToDir(name, bitmap, format);
    }

    /** Saves (and recycles) the bitmap as a JPEG in the feed folder under a new name; returns its path. */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToDir(HashUtils.hash(String.valueOf(System.currentTimeMillis())), bitmap, Bitmap.CompressFormat.JPEG);
    }

    /** Writes the bitmap as a PNG to the path, replacing the file there. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        overwritePngFile(bitmap, path);
    }

    /** The bitmap scaled to the width, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        return scaleBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth());
    }
}
