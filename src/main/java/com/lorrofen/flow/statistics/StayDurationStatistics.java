/*
 * Measures page stay time and whole-app stay time in two shared records. Each start gives a record
 * a fresh random open id and start time, and each end reports it through the STAY_DURATION type.
 * Starting the app stay also schedules a repeating timer, or reschedules it if one exists. The
 * timer's task reports the app stay on each run and stops the timer after three runs. The records
 * are reused across starts and never cleared, so the end calls can report more than once.
 */
package com.lorrofen.flow.statistics;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.common.timer.HandlerScheduler;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.StayDurationStatisticsData;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 包含页面/软件的使用时长打点
 *
 */

@SuppressWarnings("unused")
public class StayDurationStatistics {

    private static StayDurationStatisticsData pageStayDuration;
    private static StayDurationStatisticsData appStayDuration;

    private static HandlerScheduler stayTimer;

    public static void startPageStay(FromPage page) {
        if (pageStayDuration == null) {
            pageStayDuration = new StayDurationStatisticsData();
        }
        // A new random id is set on every start, so two visits to the same page are reported under
        // different ids even though they share this object.
        pageStayDuration.setOpenId(UUID.randomUUID().toString());
        pageStayDuration.setFrom(page.getValue());
        pageStayDuration.setStartTs(System.currentTimeMillis());
    }

    public static void endPageStay() {
        // Does nothing before the first startPageStay. After that, each call reports again with
        // the latest start time and a new end time, because the record is not cleared.
        if (pageStayDuration != null) {
            pageStayDuration.setEndTs(System.currentTimeMillis());
            StatisticsType.STAY_DURATION.setValue(JsonUtils.getPlainGson().toJson(pageStayDuration));
            StatisticsReporter.reportStatistics(StatisticsType.STAY_DURATION);
        }
    }

    public static void startAppStay() {
        if (appStayDuration == null) {
            appStayDuration = new StayDurationStatisticsData();
        }
        startStayTimer();
        appStayDuration.setOpenId(UUID.randomUUID().toString());
        appStayDuration.setFrom(FromPage.APP_STAY_DURATION.getValue());
        appStayDuration.setStartTs(System.currentTimeMillis());
    }


    public static void endAppStay() {
        if (appStayDuration != null) {
            appStayDuration.setEndTs(System.currentTimeMillis());
            StatisticsType.STAY_DURATION.setValue(JsonUtils.getPlainGson().toJson(appStayDuration));
            StatisticsReporter.reportStatistics(StatisticsType.STAY_DURATION);
        }
    }

    /**
     * Package-level so the timeout task can count its runs. It is reset to 0 only when a running
     * timer is stopped.
     */
    static int timeoutCount;

    public static void stopStayTimer() {
        if (stayTimer != null) {
            stayTimer.cancel();
            stayTimer = null;
            timeoutCount = 0;
        }
    }

    private static void startStayTimer() {
        if (stayTimer == null) {
            stayTimer = new HandlerScheduler();
        }
        // Cancelling first keeps a restart from leaving an earlier schedule running beside the new
        // one. The new schedule is then given 30 and 15 seconds.
        stayTimer.cancel();
        stayTimer.schedule(StayDurationTimeoutTask.getInstance(), 30, 15, TimeUnit.SECONDS);
    }

}
