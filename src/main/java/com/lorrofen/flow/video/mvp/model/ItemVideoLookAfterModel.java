/*
 * Comment-list entry for one recommended short video, storing the feed entity and the list
 * position it was created with. Neither field has a setter, so both stay fixed after construction.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * 各种短视频推荐的Model
 */
public class ItemVideoLookAfterModel extends BaseCommentDataModel {
    private ItemFeedDataEntity itemFeedData;
    private int position;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public int getPosition() {
        return position;
    }

    public ItemVideoLookAfterModel(ItemFeedDataEntity itemFeedData, int position) {
        super(7); // item type of this comment list entry
        this.itemFeedData = itemFeedData;
        this.position = position;
    }
}
