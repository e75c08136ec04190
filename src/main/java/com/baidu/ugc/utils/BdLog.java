package com.baidu.ugc.utils;

import android.util.Log;

/**
 * Log helper of the media code: writes to logcat under one tag unless a tag is given.
 */
public class BdLog {

    private static final String TAG = "BdLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
