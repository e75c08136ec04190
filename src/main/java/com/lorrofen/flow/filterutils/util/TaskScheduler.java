/*
 * Runs Runnables on one of two lazily created static thread pools, chosen by poolType. execute is
 * synchronized, so each pool is created once even under concurrent first calls. Type values other
 * than 1, 2 and 3 are ignored, and rejected tasks are dropped silently.
 */
package com.lorrofen.flow.filterutils.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {

    private static ThreadPoolExecutor lightPool = null;
    private static ThreadPoolExecutor heavyPool = null;

    public synchronized static void execute(int poolType, Runnable task) {
        switch (poolType) {
            case 1:
                if (lightPool == null) {
                    // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past
                    // its 3 core threads, so extra light tasks wait in the queue.
                    lightPool = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new QuietRejectionHandler());
                }
                lightPool.execute(task);
                break;
            case 2:
                // nobreak
            case 3:
                if (heavyPool == null) {
                    // A SynchronousQueue holds nothing, so each task that finds no idle thread
                    // starts a new one; idle threads above 5 stop after 60 seconds.
                    heavyPool = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 60,
                            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                            new QuietRejectionHandler());
                }
                heavyPool.execute(task);
                break;
        }
    }

    // 不处理拒绝任务
    private static class QuietRejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // quietly drop the rejected task
        }
    }
}
