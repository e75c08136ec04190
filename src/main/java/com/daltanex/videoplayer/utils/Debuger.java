package com.daltanex.videoplayer.utils;

import android.util.Log;

/**
 * 播放器日志，调试模式关闭时不打印
 */
public class Debuger {

    private static final String LOG_TAG = "FlowVideoPlayer";

    private static boolean DEBUG_TAG = false;

    public static void enable() {
        DEBUG_TAG = true;
    }

    public static boolean getDebugMode() {
        return DEBUG_TAG;
    }

    public static void printfLog(String log) {
        printfLog(LOG_TAG, log);
    }

    public static void printfLog(String tag, String log) {
        if (DEBUG_TAG && log != null) {
            Log.i(tag, log);
        }
    }

    public static void printfError(String tag, String log) {
        if (DEBUG_TAG && log != null) {
            Log.e(tag, log);
        }
    }
}
