/*
 * Immutable model for a video card in a staggered recommendation list, with the
 * ITEM_MAIN_VIDEO_STAGGERED style type. All four fields are set once in the constructor. The card
 * height is computed there from the feed entity by UserUtils.calcFeedItemHeight, so it is not
 * recomputed if the entity later changes.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.utils.UserUtils;

public class ItemMainVideoRecommendStaggeredModel extends RecommendFeedModel {

    private final ItemFeedDataEntity itemFeedData;
    private final RecChannelsResponse.Channel channel;
    private final long recoTimestamp;
    /**
     * Stored once at construction; getFeedHeight returns this value without recalculating it.
     */
    private final int feedHeight;


    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public RecChannelsResponse.Channel getChannel() {
        return channel;
    }

    public long getRecoTimestamp() {
        return recoTimestamp;
    }

    public int getFeedHeight() {
        return feedHeight;
    }

    public ItemMainVideoRecommendStaggeredModel(ItemFeedDataEntity itemFeedData, RecChannelsResponse.Channel channel, long recoTimestamp) {
        super(RecommendFeedModel.RecommendStyleType.ITEM_MAIN_VIDEO_STAGGERED);
        this.itemFeedData = itemFeedData;
        this.channel = channel;
        this.recoTimestamp = recoTimestamp;
        // Runs after itemFeedData is assigned, since the height is derived from that entity.
        this.feedHeight = UserUtils.calcFeedItemHeight(itemFeedData);
    }
}
