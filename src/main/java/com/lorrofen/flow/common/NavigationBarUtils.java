/*
 * Decides whether notch padding applies by treating a tall screen aspect ratio as a notch and
 * combining that with navigation bar checks. The screen is measured only on the first call. The
 * result is then cached in static fields for the rest of the process, whatever context later calls
 * pass.
 */
package com.lorrofen.flow.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class NavigationBarUtils {
    private static volatile boolean initialized;
    private static volatile boolean hasNotchCached;

    // 根据屏幕长宽比（>= 1.97）判断，结果只计算一次
    public static boolean hasNotch(Context cxt) {
        if (initialized) {
            return hasNotchCached;
        }

        // initialized is set before measuring, so each early return below also fixes false as the
        // cached answer for all later calls.
        initialized = true;
        hasNotchCached = false;

        if (Build.VERSION.SDK_INT < 21) {
            return hasNotchCached;
        }
        WindowManager windowManager = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager == null) {
            return hasNotchCached;
        }
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);
        float min;
        float max;
        if (point.x < point.y) {
            min = point.x;
            max = point.y;
        } else {
            min = point.y;
            max = point.x;
        }
        // Long side over short side: 2160 by 1080 gives 2.0 and counts as notched, while 1920 by
        // 1080 gives about 1.78 and does not.
        if (max / min >= 1.97f) {
            hasNotchCached = true;
        }
        return hasNotchCached;
    }

    /**
     * True when a top navigation bar height is reported on a screen without a notch. Also true
     * when the screen is notched and the immersion library reports a navigation bar. False for a
     * null or finishing activity.
     */
    public static boolean shouldApplyNotchPadding(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        if (ViewUtils.getTopNavigationBarHeight() > 0 && !hasNotch(activity)) {
            return true;
        }

        if (!hasNotch(activity) || !StatusBarHelper.hasNavigationBar2(activity)) {
            return false;
        }

        return true;
    }

}
