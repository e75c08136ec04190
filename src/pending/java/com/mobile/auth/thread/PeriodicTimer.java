/*
 * Drives a task on its own HandlerThread. The constructor starts a named thread, builds a Handler
 * on that thread's looper and immediately sends it a message with what set to 1. The handling of
 * that message is native. Static accessors expose the task and interval, and the remaining control
 * methods are native.
 */
package com.mobile.auth.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * timer  for periodic operation
 */
public class PeriodicTimer {
    /**
     * Shared by all timers, so each thread gets a distinct name suffix, for example TimeThread0,
     * then TimeThread1.
     */
    private static AtomicInteger threadCounter = new AtomicInteger();

    private HandlerThread handlerThread;

    private Handler handler;

    private Runnable task;

    /**
     * Default period, kept whenever the constructor receives a non-positive time.
     */
    private long interval = 500;

    /**
     * volatile, so a change made on one thread is seen by reads on other threads without locking.
     */
    private volatile boolean running;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    static Runnable access$9600(PeriodicTimer periodicTimer) {
        return periodicTimer.task;
    }

    static long access$9700(PeriodicTimer periodicTimer) {
        return periodicTimer.interval;
    }

    public PeriodicTimer(long timeMs, Runnable runnable) {
        // Zero or a negative value keeps the default; new PeriodicTimer(0, r) leaves interval at
        // 500, while new PeriodicTimer(2000, r) sets it to 2000.
        if (timeMs > 0) {
            this.interval = timeMs;
        }
        // With a null task, no thread, handler or message is created and running stays false.
        if (runnable != null) {
            this.task = runnable;
            this.handlerThread = new HandlerThread("TimeThread" + threadCounter.getAndAdd(1));
            this.handlerThread.start();
            this.running = true;
            this.handler = new Handler(this.handlerThread.getLooper()) {
                static {
                    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
                }

                @Override
                public native void handleMessage(Message message);
            };
            // The first message is sent at once, not after one interval.
            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    public native boolean a();

    public native void b();

    public native void c();

    public native void d();
}
