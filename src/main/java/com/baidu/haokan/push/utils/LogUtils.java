/*
 * Writes verbose log lines under one fixed tag, but only while DEBUG is set.
 */
package com.baidu.haokan.push.utils;

import android.util.Log;

import com.baidu.haokan.push.HKPush;

public class LogUtils {
    private static final String TAG = "HKPush";
    public static boolean DEBUG = HKPush.isDebug();

    public static void info(String message) {
        if (DEBUG) {
            Log.v(TAG, message);
        }
    }

}
