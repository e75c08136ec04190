/*
 * Holds a channel's top-three star rank block, tagged ITEM_STAR_RANK, with the top spacer flag
 * fixed at construction.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
public class ItemRecommendStarRankModel  extends RecommendFeedModel{
    private int channelId;
    private RecChannelFeedResponse.StarRankTop3Data starRankTop3Data;
    private boolean showSpaceView;
    /**
     * This is the only field with a setter, so the bottom spacer is the one thing that can change
     * after the model is built.
     */
    @Setter
    private boolean showBottomSpaceView;

    public ItemRecommendStarRankModel(int channelId, RecChannelFeedResponse.StarRankTop3Data starRankTop3Data, boolean showSpaceView) {
        super(RecommendStyleType.ITEM_STAR_RANK);
        this.channelId = channelId;
        this.starRankTop3Data = starRankTop3Data;
        this.showSpaceView = showSpaceView;
    }
}
