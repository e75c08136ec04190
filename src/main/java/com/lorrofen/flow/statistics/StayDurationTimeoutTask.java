/*
 * A single shared timer task. Each run reports the current app stay and adds to a run count. On
 * the third run it stops the timer, which also resets the count.
 */
package com.lorrofen.flow.statistics;

final class StayDurationTimeoutTask implements Runnable {

    private static final StayDurationTimeoutTask INSTANCE = new StayDurationTimeoutTask();

    private StayDurationTimeoutTask() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {

        StayDurationStatistics.endAppStay();
        StayDurationStatistics.timeoutCount = StayDurationStatistics.timeoutCount + 1;
        if (StayDurationStatistics.timeoutCount >= 3)
            StayDurationStatistics.stopStayTimer();

    }
}
