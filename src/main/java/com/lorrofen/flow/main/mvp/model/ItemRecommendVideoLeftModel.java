/*
 * Holds a video row, tagged VIDEO_IN_LEFT, built from a position and a list of feed entities. The
 * exposure tracker, channel and timestamp are not constructor arguments and stay null or 0 until
 * their setters run.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.statistics.FeedExposureTracker;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemRecommendVideoLeftModel extends RecommendFeedModel {
    /**
     * Fixed at construction; no setter exists.
     */
    private int position;
    @Setter
    private boolean showVideoFeedTip;
    private List<ItemFeedDataEntity> dataEntityList;
    @Setter
    private FeedExposureTracker exposureStatisticsHelper;
    @Setter
    private RecChannelsResponse.Channel channel;
    @Setter
    private long recoTimestamp;

    public ItemRecommendVideoLeftModel(int position, List<ItemFeedDataEntity> dataEntityList) {
        super(RecommendStyleType.VIDEO_IN_LEFT);
        this.position = position;
        this.dataEntityList = dataEntityList;
    }
}
