package com.lorrofen.flow.common;

import android.os.SystemClock;

/**
 * Tells a click that follows the previous one too soon, so repeated taps act once.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /** True when this click comes within {@value #MIN_CLICK_INTERVAL} ms of the last accepted one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
