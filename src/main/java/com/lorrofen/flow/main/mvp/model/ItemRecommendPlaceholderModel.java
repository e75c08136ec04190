/*
 * Carries no data; it only marks a placeholder slot with the ITEM_PLACEHOLDER style type.
 */
package com.lorrofen.flow.main.mvp.model;

public class ItemRecommendPlaceholderModel extends RecommendFeedModel {

    public ItemRecommendPlaceholderModel() {
        super(RecommendStyleType.ITEM_PLACEHOLDER);
    }
}
