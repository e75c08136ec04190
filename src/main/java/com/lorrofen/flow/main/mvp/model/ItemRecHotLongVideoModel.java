/*
 * Model for a hot long-video recommendation card with the ITEM_HOT_LONG_VIDEO style type. The
 * channel is fixed at construction, while the video data can be replaced and an exposure tracker
 * attached later through setters.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.statistics.FeedExposureTracker;

public class ItemRecHotLongVideoModel extends RecommendFeedModel {

    /**
     * Null until setFeedExposureStatisticsHelper is called, so callers of its getter must handle
     * null.
     */
    private FeedExposureTracker feedExposureStatisticsHelper;

    private RecChannelsResponse.Channel channel;

    private RecChannelFeedResponse.RecommendLongVideoHotData longVideoHotData;

    public RecChannelsResponse.Channel getChannel() {
        return channel;
    }

    public RecChannelFeedResponse.RecommendLongVideoHotData getLongVideoHotData() {
        return longVideoHotData;
    }

    /**
     * Swaps the data on the same model instance, leaving the channel and tracker untouched.
     */
    public void setLongVideoHotData(RecChannelFeedResponse.RecommendLongVideoHotData longVideoHotData) {
        this.longVideoHotData = longVideoHotData;
    }

    public FeedExposureTracker getFeedExposureStatisticsHelper() {
        return feedExposureStatisticsHelper;
    }

    public void setFeedExposureStatisticsHelper(FeedExposureTracker feedExposureStatisticsHelper) {
        this.feedExposureStatisticsHelper = feedExposureStatisticsHelper;
    }

    public ItemRecHotLongVideoModel(RecChannelsResponse.Channel channel, RecChannelFeedResponse.RecommendLongVideoHotData longVideoHotData) {
        super(RecommendStyleType.ITEM_HOT_LONG_VIDEO);
        this.channel = channel;
        this.longVideoHotData = longVideoHotData;
    }
}
