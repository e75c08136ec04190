/*
 * Runs a task repeatedly at a fixed rate: a one-thread scheduled executor keeps the timing, and
 * each tick posts the task to a Handler, so the task runs on that handler's thread rather than on
 * the executor thread. Each schedule call replaces the previous schedule, and cancel stops it. The
 * cancelled flag and the future are shared with the tick runnable, which checks both before
 * posting.
 */
package com.lorrofen.flow.common.timer;

import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 定时器
 */
public class HandlerScheduler {

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so construction
     * must happen on a thread with a Looper, usually the main thread.
     */
    private final Handler handler = new Handler();

    private ScheduledFuture<?> future;
    private boolean cancelled;


    public void schedule(final Runnable task, long initialDelay, long delay, TimeUnit unit) {
        // Only one repeating schedule exists at a time; the old one is cancelled before the new
        // one is created, and the flag is then reset so the new ticks are allowed.
        cancel();
        cancelled = false;
        future = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // future is not yet set on a first run without delay, and null once cancelled.
                ScheduledFuture<?> current = future;
                if (!cancelled && (current == null || !current.isCancelled())) {
                    handler.post(task);
                }
            }
        }, initialDelay, delay, unit);
    }

    public void cancel() {
        if (future != null) {
            // The true argument interrupts a tick that is running at that moment; tasks already
            // posted to the handler are not removed.
            future.cancel(true);
            future = null;
        }
        cancelled = true;
    }

}
