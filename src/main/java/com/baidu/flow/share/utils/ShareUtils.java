package com.baidu.flow.share.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

/**
 * Small helpers for the share channels.
 */
public class ShareUtils {

    /** Share thumbnails fit in this many pixels each way. */
    private static final int SHARE_SIZE = 150;

    /**
     * The app's label as the system shows it.
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
    }

    /**
     * Scales the bitmap down to fit in SHARE_SIZE by SHARE_SIZE, keeping its aspect; a smaller
     * or null bitmap is returned as it is.
     */
    public static Bitmap createShareSizeBitmap(Bitmap bitmap) {
        if (bitmap == null || (bitmap.getWidth() <= SHARE_SIZE && bitmap.getHeight() <= SHARE_SIZE)) {
            return bitmap;
        }
        float scale = Math.min((float) SHARE_SIZE / bitmap.getWidth(), (float) SHARE_SIZE / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
