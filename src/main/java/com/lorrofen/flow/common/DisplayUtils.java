package com.lorrofen.flow.common;

/**
 * The screen's width and size conversions.
 */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return ViewUtils.getAppScreenWidth();
    }
}
