/*
 * Picture wall row tagged FeedPictureType.ITEM_FEED_PICTURE; the constructor writes the feed item
 * into PictureWallModel's protected itemFeedData, read back via getItemFeedData, and records a
 * request page number that setRequestPageNo may change.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

public class ItemPictureWallModel extends PictureWallModel {

    private int requestPageNo;

    public int getRequestPageNo() {
        return requestPageNo;
    }

    public void setRequestPageNo(int requestPageNo) {
        this.requestPageNo = requestPageNo;
    }

    public ItemPictureWallModel(ItemFeedDataEntity itemFeedData, int requestPageNo) {
        super(FeedPictureType.ITEM_FEED_PICTURE);
        this.itemFeedData = itemFeedData;
        this.requestPageNo = requestPageNo;
    }

}
