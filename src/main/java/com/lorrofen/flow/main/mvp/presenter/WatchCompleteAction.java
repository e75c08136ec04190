/*
 * Completion listener for the detail video player; it reports a WATCH_COMPLETE action for the
 * captured feed item.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.statistics.StatisticsReporter;

import rx.functions.Action1;

final class WatchCompleteAction implements Action1 {
    private final ItemFeedDataEntity entity;

    private WatchCompleteAction(ItemFeedDataEntity entity) {
        this.entity = entity;
    }

    public static Action1 create(ItemFeedDataEntity entity) {
        return new WatchCompleteAction(entity);
    }

    @Override
    public void call(Object o) {
        Boolean complete = (Boolean) o;
        // The argument is cast to Boolean. Null or false reports nothing, and a non-Boolean value
        // throws a ClassCastException.
        if (complete != null && complete) {
            StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.WATCH_COMPLETE, entity);
        }
    }
}
