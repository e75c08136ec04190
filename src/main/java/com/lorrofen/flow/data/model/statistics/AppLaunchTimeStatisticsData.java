/*
 * Two durations and a report type, fixed by the constructor and readable only through getters
 * because no setters exist. Nothing checks their sign or whether the extra duration stays within
 * the total.
 */
package com.lorrofen.flow.data.model.statistics;

public class AppLaunchTimeStatisticsData {

    private long extraDuration;
    private long totalDuration;
    private int reportType;

    public AppLaunchTimeStatisticsData(long extraDuration, long totalDuration, int reportType) {
        this.extraDuration = extraDuration;
        this.totalDuration = totalDuration;
        this.reportType = reportType;
    }

    public long getExtraDuration() {
        return extraDuration;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public int getReportType() {
        return reportType;
    }
}
