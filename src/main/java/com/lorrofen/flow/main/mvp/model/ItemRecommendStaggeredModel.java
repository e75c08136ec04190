/*
 * Holds one staggered recommendation cell, tagged ITEM_STAGGERED in the base class, with its feed
 * entity, channel and recommendation timestamp, all read-only through Lombok getters.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.utils.UserUtils;

import lombok.Getter;

/**
 * 瀑布流item
 */
@Getter
public class ItemRecommendStaggeredModel extends RecommendFeedModel {

    private final ItemFeedDataEntity itemFeedData;
    private final RecChannelsResponse.Channel channel;
    private final long recoTimestamp;
    private final int feedHeight;

    public ItemRecommendStaggeredModel(ItemFeedDataEntity itemFeedData, RecChannelsResponse.Channel channel, long recoTimestamp) {
        super(RecommendStyleType.ITEM_STAGGERED);
        this.itemFeedData = itemFeedData;
        this.channel = channel;
        this.recoTimestamp = recoTimestamp;
        // Height is computed once from the entity and stored in a final field, so later edits to
        // the entity do not change it.
        this.feedHeight = UserUtils.calcFeedItemHeight(itemFeedData);
    }
}
