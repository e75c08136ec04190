/*
 * Base model for recommendation feed rows: each subclass passes its RecommendStyleType to the
 * constructor, and getRecommendStyleType reports it so the row style can be chosen.
 */
package com.lorrofen.flow.main.mvp.model;

import java.io.Serializable;

public class RecommendFeedModel implements Serializable {

    /**
     * Thirteen style constants, one per recommendation row kind.
     */
    public enum RecommendStyleType {
        STYLE_SINGLE_FEED,
        STYLE_DOUBLE_FEED,
        STYLE_TRIPLE_FEED,
        ITEM_SEARCH_BAR,
        ITEM_TOPIC_STYLE,
        ITEM_STAR_RANK,
        VIDEO_IN_RIGHT,
        VIDEO_IN_LEFT,
        ITEM_STAGGERED,
        ITEM_PLACEHOLDER,
        ITEM_RANK_AND_TOPIC,
        ITEM_HOT_LONG_VIDEO,
        ITEM_MAIN_VIDEO_STAGGERED,
    }

    /**
     * No setter exists, so a model's style cannot change after construction.
     */
    private RecommendStyleType recommendStyleType;

    public RecommendFeedModel(RecommendStyleType recommendStyleType) {
        this.recommendStyleType = recommendStyleType;
    }

    public RecommendStyleType getRecommendStyleType() {
        return recommendStyleType;
    }
}
