package com.lorrofen.flow.main.helper;

import android.os.Handler;
import android.os.Looper;

import rx.functions.Action1;

/**
 * Runs work on an adapter's rows on the main thread after what is already queued there, so the
 * changes the caller has just made to the adapter are dispatched first and tasks run in the order
 * they were scheduled.
 */
public class AdapterTaskScheduler {

    private static final AdapterTaskScheduler INSTANCE = new AdapterTaskScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdapterTaskScheduler getInstance() {
        return INSTANCE;
    }

    public <T> void schedule(final T adapter, final Action1<T> task) {
        handler.post(() -> task.call(adapter));
    }
}
