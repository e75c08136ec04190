/*
 * Background job that reports a watch-complete video action for every long-video entry in the
 * tracker's finished list, sending a clone of each so the shared entry is not passed to the
 * reporter.
 */
package com.lorrofen.flow.statistics;

import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;

final class WatchCompleteTask implements Runnable {

    private final FeedExposureTracker tracker;
    private WatchCompleteTask(FeedExposureTracker tracker) {
        this.tracker = tracker;
    }

    public static Runnable create(FeedExposureTracker tracker) {
        return new WatchCompleteTask(tracker);
    }

    @Override
    public void run() {
        for (FeedExposureStatisticsData finishedExposure : tracker.finishedExposures) {
            if (finishedExposure.isLongVideoType()) {
                FeedExposureStatisticsData data = finishedExposure.clone(finishedExposure);
                StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE, data);
            }
        }
    }
}
