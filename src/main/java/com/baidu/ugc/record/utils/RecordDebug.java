/*
 * Writes debug-level log messages under a fixed tag and exposes a constant DEBUG switch.
 */
package com.baidu.ugc.record.utils;

import android.util.Log;

public class RecordDebug {
    public static final boolean DEBUG = false;
    private static final String TAG = "record_time";

    public static void d(String str) {
        Log.d(TAG, str);
    }
}
