/*
 * Gives the status bar height in pixels. It first reads the platform's own dimension resource and,
 * if that yields nothing, falls back to an estimate from the screen density. The density is read
 * once when the class loads.
 */
package com.baidu.bdtask.framework.utils;

import android.util.DisplayMetrics;

import com.baidu.bdtask.framework.annotation.SourceKeep;
import com.baidu.bdtask.framework.service.ServiceLocator;

@SourceKeep
public class UIUtils {
    private static final int STANDARD_STATUSBAR_HEIGHT = 50;

    /**
     * Resolved during class initialisation, so ServiceLocator's environment service must already
     * supply an app context when UIUtils is first touched.
     */
    private static final DisplayMetrics DISPLAY_METRICS = ServiceLocator.Companion
            .getEnvService()
            .getAppContext()
            .getResources()
            .getDisplayMetrics();

    private static final float SCREEN_DENSITY = DISPLAY_METRICS.density;

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the framework's status_bar_height dimen in the "android" package; an id of 0
        // means the resource was not found.
        int status_bar_height = ServiceLocator.Companion.getEnvService().getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (status_bar_height > 0) {
            try {
                statusBarHeight = ServiceLocator.Companion.getEnvService().getAppContext().getResources().getDimensionPixelSize(status_bar_height);
            } catch (Exception e) {
            }
        }
        if (statusBarHeight == 0) {
            // Fallback is 50 * 0.5 * density, which is 25dp; at density 3.0 this is 75px.
            statusBarHeight = (int) (STANDARD_STATUSBAR_HEIGHT * 0.5f * SCREEN_DENSITY);
        }
        return statusBarHeight;
    }
}
