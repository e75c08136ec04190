/*
 * Holds a single-feed recommendation row, tagged STYLE_SINGLE_FEED, wrapping a list of feed
 * entities. The tracker, channel and timestamp are filled later by setters and stay null or 0
 * until then.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.statistics.FeedExposureTracker;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemSingleFeedModel extends RecommendFeedModel {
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

    public ItemSingleFeedModel(List<ItemFeedDataEntity> dataEntityList) {
        super(RecommendStyleType.STYLE_SINGLE_FEED);
        this.dataEntityList = dataEntityList;
    }
}
