/*
 * Runs when the autoplay player in FeedVideoLeftPresenter reports a UI click. Like an image tile
 * click, it reports a feed-action statistic and opens the matching page for the first feed entry.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.mvp.model.ItemRecommendVideoLeftModel;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.video.activity.FeedVideoActivity;

import rx.functions.Action1;

final class VideoClickAction implements Action1 {
    private final FeedVideoLeftPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemRecommendVideoLeftModel model;

    private VideoClickAction(FeedVideoLeftPresenter presenter, ItemFeedDataEntity entity, ItemRecommendVideoLeftModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static Action1 create(FeedVideoLeftPresenter presenter, ItemFeedDataEntity entity, ItemRecommendVideoLeftModel model) {
        return new VideoClickAction(presenter, entity, model);
    }

    @Override
    public void call(Object o) {
        // With exposure data, a clone gets the action and media path from the presenter's helper,
        // is serialized as the FEED_ACTION value and is reported. The uncloned record, or null, is
        // passed to the opened page.
        FeedExposureStatisticsData statisticsData = entity.getItemOutsideExposureData();
        if (statisticsData != null) {
            FeedExposureStatisticsData feedExposureStatisticsData = statisticsData.clone(statisticsData);
            feedExposureStatisticsData.setAction(presenter.feedHelper.getExposureAction(entity));
            feedExposureStatisticsData.setPhotoId(presenter.feedHelper.getFeedMediaPath(entity));
            StatisticsType.FEED_ACTION.setValue(JsonUtils.getPlainGson().toJson(feedExposureStatisticsData));
            StatisticsReporter.reportStatistics(StatisticsType.FEED_ACTION);
        }
        // The choice uses the helper's isVideoFeed, not the presence of FeedVod. Non-video feeds
        // open the recommend detail list with the channel name and the recommendation timestamp,
        // and video feeds open the video page.
        if (!presenter.feedHelper.isVideoFeed(entity)) {
            FeedDetailListPageActivity.startRecommendFeedDetail(presenter.view.getContext(), model.getChannel().getId(), model.getChannel().getName(), entity.getFeedId(),
                    FeedDetailListPageActivity.FromPageType.RECOMMEND, model.getRecoTimestamp(), statisticsData);
        } else {
            FeedVideoActivity.launch(presenter.view.getContext(), entity.getFeedId(), model.getChannel().getId(), statisticsData);
        }
    }
}
