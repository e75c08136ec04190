/*
 * Holds a topic strip, tagged ITEM_TOPIC_STYLE, plus scroll state (pager position, leftmost
 * visible position, indicator offset) that setters write back onto the model.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemRecommendTopicModel extends RecommendFeedModel {

    private List<RecChannelFeedResponse.RecoTopic> recoTopics;
    private boolean showSpaceView;

    @Setter
    private int channelId = -1;
    @Setter
    private int lastPagerPosition;
    @Setter
    private int leftVisiblePosition;
    @Setter
    private float indicatorOffset;

    public ItemRecommendTopicModel(List<RecChannelFeedResponse.RecoTopic> recoTopics, boolean showSpaceView) {
        super(RecommendStyleType.ITEM_TOPIC_STYLE);
        this.recoTopics = recoTopics;
        this.showSpaceView = showSpaceView;
    }
}
