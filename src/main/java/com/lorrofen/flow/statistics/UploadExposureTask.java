/*
 * Background job that turns a batch of exposures into statistics key-value entries and reports
 * them in one call, with a ClearExposureCallback that empties the same batch list.
 */
package com.lorrofen.flow.statistics;

import com.lorrofen.flow.data.model.statistics.CommonStatisticsRequest;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.common.Serializers;

import java.util.ArrayList;
import java.util.List;

final class UploadExposureTask implements Runnable {

    private final FeedExposureTracker tracker;
    private final List exposures;

    private UploadExposureTask(FeedExposureTracker tracker, List exposures) {
        this.tracker = tracker;
        this.exposures = exposures;
    }

    public static Runnable create(FeedExposureTracker tracker, List exposures) {
        return new UploadExposureTask(tracker, exposures);
    }

    @Override
    public void run() {
        List<CommonStatisticsRequest.KV> kvList = new ArrayList<>();
        for (Object obj : exposures) {
            FeedExposureStatisticsData exposure = (FeedExposureStatisticsData) obj;

            // Runs before setFrom below, so the UBC event sees the from value the record was
            // created with.
            tracker.reportItemEvent(exposure, exposure.getFrom());

            CommonStatisticsRequest.KV kv = new CommonStatisticsRequest.KV();
            exposure.setFrom(StatisticsReporter.resolveFromPage(exposure));
            // Long-video records with action 1 are switched to the video exposure action; other
            // actions are kept.
            exposure.setAction(
                    (exposure.isLongVideoType()
                            && exposure.getAction() == 1) ?
                            FeedExposureStatisticsData.VideoActions.EXPOSURE.getValue() : exposure.getAction());
            // Long videos go under the video feed action type, everything else under the feed
            // action type.
            kv.setType(
                    exposure.isLongVideoType() ?
                            StatisticsType.VIDEO_FEED_ACTION.getType() : StatisticsType.FEED_ACTION.getType());
            kv.setValue(Serializers.getInstance().toJson(exposure));
            kvList.add(kv);
        }

        // The callback receives the list this task was given, so it clears that exact batch.
        StatisticsReporter.reportStatisticsList(kvList, ClearExposureCallback.create(tracker,exposures));
    }
}
