/*
 * Holds a video row tagged VIDEO_IN_RIGHT, with the same fields as the left-side video model.
 * Position and entity list come from the constructor, while the tracker, channel and timestamp
 * stay null or 0 until set.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.statistics.FeedExposureTracker;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemRecommendVideoRightModel extends RecommendFeedModel {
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

    public ItemRecommendVideoRightModel(int position, List<ItemFeedDataEntity> dataEntityList) {
        super(RecommendStyleType.VIDEO_IN_RIGHT);
        this.position = position;
        this.dataEntityList = dataEntityList;
    }
}
