/*
 * Model for a rank-and-topic recommendation card with the ITEM_RANK_AND_TOPIC style type. It holds
 * the card's channel and channel feed data, both set at construction and without setters.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;

public class ItemRecRankAndTopicModel extends RecommendFeedModel {

    private RecChannelsResponse.Channel channel;
    private RecChannelFeedResponse.RecChannelFeedData channelFeedData;
    /**
     * Starts false and changes only through setAfterInit; nothing in this class reads it.
     */
    private boolean afterInit;

    public RecChannelsResponse.Channel getChannel() {
        return channel;
    }

    public RecChannelFeedResponse.RecChannelFeedData getChannelFeedData() {
        return channelFeedData;
    }

    public boolean isAfterInit() {
        return afterInit;
    }

    public void setAfterInit(boolean afterInit) {
        this.afterInit = afterInit;
    }

    public ItemRecRankAndTopicModel(RecChannelsResponse.Channel channel, RecChannelFeedResponse.RecChannelFeedData channelFeedData) {
        super(RecommendStyleType.ITEM_RANK_AND_TOPIC);
        this.channel = channel;
        this.channelFeedData = channelFeedData;
    }
}
