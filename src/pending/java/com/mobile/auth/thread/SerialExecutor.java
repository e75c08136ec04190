/*
 * Executor backed by a ThreadPoolExecutor with one core and one maximum thread and an unbounded
 * LinkedBlockingQueue. Queued tasks therefore run one after another, in the order the queue
 * releases them. Thread creation and execute are native, and static accessors read and set the
 * thread field.
 */
package com.mobile.auth.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * single thread executor
 */
public class SerialExecutor implements Executor {

    private Thread thread;

    private ExecutorService executor;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    static Thread access$9600(SerialExecutor serialExecutor) {
        return serialExecutor.thread;
    }

    static Thread access$9700(SerialExecutor serialExecutor, Thread thread) {
        serialExecutor.thread = thread;
        return thread;
    }

    /**
     * The 60-second keep-alive does not end the single core thread, because core-thread timeout is
     * not enabled here. Because the queue is unbounded, tasks are never rejected for lack of queue
     * space.
     */
    public SerialExecutor(String threadName) {
        this.executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            static {
                System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
            }

            @Override
            public native Thread newThread(Runnable runnable);
        });
    }

    private native boolean a();

    @Override
    public native void execute(Runnable runnable);
}
