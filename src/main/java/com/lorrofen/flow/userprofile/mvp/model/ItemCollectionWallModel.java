/*
 * PictureWallModel of type ITEM_FEED_PICTURE. It assigns the inherited itemFeedData field directly
 * and carries a next value that a setter can update after construction.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

public class ItemCollectionWallModel extends PictureWallModel {

    private long next;

    public long getNext() {
        return next;
    }

    public void setNext(long next) {
        this.next = next;
    }

    public ItemCollectionWallModel(ItemFeedDataEntity itemFeedData, long next) {
        super(FeedPictureType.ITEM_FEED_PICTURE);
        this.itemFeedData = itemFeedData;
        this.next = next;
    }

}
