/*
 * Turns a completion signal from an Rx stream into a WATCH_COMPLETE statistics report for one feed
 * entity; the entity is fixed at creation and nothing else is held.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;

/**
 * Holds only the feed entity and reports WATCH_COMPLETE for it on each emitted true.
 */
final class FeedEntitySubscriber implements Action1 {
    private final ItemFeedDataEntity entity;

    private FeedEntitySubscriber(ItemFeedDataEntity entity) {
        this.entity = entity;
    }

    public static Action1 create(ItemFeedDataEntity entity) {
        return new FeedEntitySubscriber(entity);
    }

    @Override
    public void call(Object completed) {
        // Null and false items are ignored; a non-null item must be a Boolean or the cast throws.
        if (completed != null && (Boolean) completed) {
            StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE, this.entity);
        }
    }
}
