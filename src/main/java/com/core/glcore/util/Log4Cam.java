package com.core.glcore.util;

import android.util.Log;

/**
 * Logcat output of the camera and render engine; calls without a tag log under "Log4Cam".
 */
public class Log4Cam {

    private static final String TAG = "Log4Cam";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
