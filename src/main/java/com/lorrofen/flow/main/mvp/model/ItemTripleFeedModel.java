/*
 * Holds a triple-feed recommendation row, tagged STYLE_TRIPLE_FEED, wrapping a list of feed
 * entities. The tracker, channel and timestamp stay null or 0 until their setters run.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.statistics.FeedExposureTracker;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemTripleFeedModel extends RecommendFeedModel {
    /**
     * Read-only reference set in the constructor; no setter.
     */
    private List<ItemFeedDataEntity> dataEntityList;
    @Setter
    private FeedExposureTracker exposureStatisticsHelper;
    @Setter
    private RecChannelsResponse.Channel channel;
    @Setter
    private long recoTimestamp;

    public ItemTripleFeedModel(List<ItemFeedDataEntity> dataEntityList) {
        super(RecommendStyleType.STYLE_TRIPLE_FEED);
        this.dataEntityList = dataEntityList;
    }

}
