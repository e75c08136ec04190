package com.lorrofen.flow.common;

/**
 * Converts sizes with the display density.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return ViewUtils.dpToPx(dp);
    }
}
