/*
 * Hands int values to a callback on a ThreadPool io worker, delivering only the newest one and
 * skipping a repeat of the last delivered one; zero means no value. setValue stores a value and
 * starts one loop if none is running; the loop stages the value, calls back outside the lock,
 * records it as sent, and ends when nothing is staged.
 */
package com.baidu.ugc.record.utils;

import com.baidu.minivideo.arface.utils.ThreadPool;

public class LatestValueDispatcher {
    private static String TAG = "CameraHolder";

    private ValueCallback2 callback;

    private int value;
    private int pendingValue;
    private boolean running;
    private int sentValue;

    /**
     * A value equal to sentValue is dropped, so pendingValue stays zero and the loop stops.
     */
    private synchronized void moveValueToPending() {
        if (value == sentValue) {
            value = 0;
            return;
        }
        pendingValue = value;
        value = 0;
    }

    private synchronized void commitPending() {
        if (pendingValue != 0) {
            sentValue = pendingValue;
        }

        pendingValue = 0;
    }

    private void startDispatch() {
        ThreadPool.io().execute(new Runnable() {

            @Override
            public void run() {
                dispatchLoop();
            }
        });
    }

    private synchronized void markIdle() {
        running = false;
    }

    private void dispatchLoop() {
        // non stop while working
        while (true) {
            int val;
            synchronized (this) {
                moveValueToPending();
                val = pendingValue;

                // Clearing running under the same lock as setValue's check means a value set
                // afterwards starts a fresh loop instead of being lost.
                if (pendingValue == 0) {
                    // finish job
                    markIdle();
                    return;
                }
            }

            // start job
            if (callback != null) {
                // Called without holding the lock, so setValue can run from inside the callback.
                callback.onValue(val);
            }

            commitPending();
        }
    }

    public LatestValueDispatcher() {
    }

    public int getValue() {
        return value != 0 ? value : pendingValue != 0 ? pendingValue : sentValue;
    }

    public synchronized void setValue(int value) {
        if (value == this.value) {
            return;
        }

        // safe for callback
        if (pendingValue != 0 && value == pendingValue) {
            this.value = 0;
            return;
        }

        if (pendingValue == 0 && value == sentValue) {
            this.value = 0;
            return;
        }

        this.value = value;
        if (this.value != 0 && !running) {
            running = true;
            startDispatch();
        }
    }

    public void setCallback(ValueCallback2 callback) {
        this.callback = callback;
    }

    public interface ValueCallback2 {
        void onValue(int value);
    }
}
