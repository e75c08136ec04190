/*
 * Callback handed to StatisticsReporter.reportStatisticsList by UploadExposureTask; when called it
 * sets the tracker's outside item to null and empties the list of exposures that task sent.
 */
package com.lorrofen.flow.statistics;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class ClearExposureCallback implements Callback2 {

    private final FeedExposureTracker tracker;
    private final List exposures;

    private ClearExposureCallback(FeedExposureTracker tracker, List exposures) {
        this.tracker = tracker;
        this.exposures = exposures;
    }

    public static Callback2 create(FeedExposureTracker tracker, List exposures) {
        return new ClearExposureCallback(tracker,exposures);
    }

    @Override
    public void call(Object o) {
        tracker.outsideItemData = null;
        exposures.clear();
    }
}
