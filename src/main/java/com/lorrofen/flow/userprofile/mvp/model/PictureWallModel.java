/*
 * Base of picture wall rows: each carries a FeedPictureType fixed at construction, and subclasses
 * that show a feed item write it into the protected itemFeedData, which stays null for empty and
 * guide rows.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.io.Serializable;

public class PictureWallModel implements Serializable {

    public enum FeedPictureType {
        EMPTY_VIEW, ITEM_FEED_PICTURE, BOTTOM_VIEW, SEND_FEED_GUIDE, PERFECT_INFO_GUIDE
    }

    private FeedPictureType feedPictureType;

    protected ItemFeedDataEntity itemFeedData;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public FeedPictureType getFeedPictureType() {
        return feedPictureType;
    }

    public PictureWallModel(FeedPictureType feedPictureType) {
        this.feedPictureType = feedPictureType;
    }

}
