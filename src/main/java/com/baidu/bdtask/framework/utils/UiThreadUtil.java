package com.baidu.bdtask.framework.utils;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bdtask.framework.annotation.SourceKeep;

@SourceKeep
public final class UiThreadUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 已在主线程时直接执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * delayMillis毫秒后在主线程执行
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
