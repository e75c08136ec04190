/*
 * Schedules work on the main thread through one Handler bound to the main looper, created when the
 * class loads. Besides plain and delayed posts, it keeps one static slot for the latest
 * replaceable task. A new replacing post cancels that task before it runs. It also checks whether
 * the caller is on the main thread.
 */
package com.lorrofen.flow.common;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils2 {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void post(final Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void postDelayedOneSecond(final Runnable runnable) {
        sMainHandler.postDelayed(runnable, 1000);
    }

    public static void postDelayed(final Runnable runnable, final long delay) {
        postDelayedReplacing(runnable, delay, false);
    }

    /**
     * @param runnable  要执行的任务
     * @param delay     多少毫秒之后执行
     * @param isReplace 是否要替换之前的
     */
    public static void postDelayedReplacing(final Runnable runnable, final long delay, final boolean isReplace) {
        // Only the task in the slot is cancelled; tasks posted without isReplace are never removed
        // here. For example, two replacing posts 500 ms apart with a delay of 1000 leave only the
        // second to run.
        if (sPendingRunnable != null && isReplace) {
            sMainHandler.removeCallbacks(sPendingRunnable);
            clearPendingRunnable();
        }
        sMainHandler.postDelayed(runnable, delay);
        // The slot is set only for replacing posts, so a plain postDelayed keeps an earlier
        // replaceable task in place.
        if (isReplace)
            setPendingRunnable(runnable);
    }

    public static void removeAllCallbacks() {
        // Removes every pending task on the shared handler, including those from other callers.
        // The slot keeps its last task, and removing it again later has no effect.
        sMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 移除指定的任务
     */
    public static void removeCallback(final Runnable r) {
        if (r == null)
            return;
        sMainHandler.removeCallbacks(r);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            // Fails fast with IllegalStateException on any thread other than the main one.
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /**
     * 记录上一个可替换的任务
     */
    private static Runnable sPendingRunnable = null;

    /**
     * Only forgets the slot; a task that was already posted still runs unless it is removed
     * separately.
     */
    public static void clearPendingRunnable() {
        sPendingRunnable = null;
    }

    private static void setPendingRunnable(Runnable runnable) {
        sPendingRunnable = runnable;
    }

}
