/*
 * Two-column recommended-feed row built from a list of feed entities, tagged through
 * RecommendFeedModel with STYLE_DOUBLE_FEED. The entity list is fixed at construction. The
 * channel, exposure tracker and recommendation timestamp are set afterwards through setters, and
 * stay null or zero until then.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;

import java.util.List;

public class ItemDoubleFeedModel extends RecommendFeedModel {

    private RecChannelsResponse.Channel channel;

    private com.lorrofen.flow.statistics.FeedExposureTracker exposureStatisticsHelper;

    private long recoTimestamp;

    private List<ItemFeedDataEntity> dataEntityList;

    public List<ItemFeedDataEntity> getDataEntityList() {
        return dataEntityList;
    }

    public com.lorrofen.flow.statistics.FeedExposureTracker getExposureStatisticsHelper() {
        return exposureStatisticsHelper;
    }

    public void setExposureStatisticsHelper(com.lorrofen.flow.statistics.FeedExposureTracker exposureStatisticsHelper) {
        this.exposureStatisticsHelper = exposureStatisticsHelper;
    }

    public RecChannelsResponse.Channel getChannel() {
        return channel;
    }

    public void setChannel(RecChannelsResponse.Channel channel) {
        this.channel = channel;
    }

    public long getRecoTimestamp() {
        return recoTimestamp;
    }

    public void setRecoTimestamp(long recoTimestamp) {
        this.recoTimestamp = recoTimestamp;
    }

    public ItemDoubleFeedModel(List<ItemFeedDataEntity> dataEntityList) {
        // This is RecommendStyleType's constant, not the FeedDataType constant of the same name.
        super(RecommendStyleType.STYLE_DOUBLE_FEED);

        this.dataEntityList = dataEntityList;
    }
}
