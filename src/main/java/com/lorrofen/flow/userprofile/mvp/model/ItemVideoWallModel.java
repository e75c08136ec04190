/*
 * Video wall row tagged FeedVideoType.ITEM_FEED_VIDEO_PIC; the constructor stores the feed item in
 * VideoWallModel's protected itemVideoDataEntity, read back via getItemVideoDataEntity, and keeps
 * a request page number that setRequestPageNo can change.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

public class ItemVideoWallModel extends VideoWallModel {

    private int requestPageNo;

    public void setRequestPageNo(int requestPageNo) {
        this.requestPageNo = requestPageNo;
    }

    public int getRequestPageNo() {
        return requestPageNo;
    }

    public ItemVideoWallModel(ItemFeedDataEntity itemVideoDataEntity, int requestPageNo) {
        super(FeedVideoType.ITEM_FEED_VIDEO_PIC);
        this.itemVideoDataEntity = itemVideoDataEntity;
        this.requestPageNo = requestPageNo;
    }

}
