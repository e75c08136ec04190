/*
 * Carries no data of its own; it only tags a list row with the FEED_RELATION_LINE data type.
 */
package com.lorrofen.flow.main.mvp.model;

public class ItemFeedRelationModel extends FeedDataModel {


    public ItemFeedRelationModel() {
        super(FeedDataType.FEED_RELATION_LINE);
    }
}
