/*
 * Comment-list model built with the code 10 that pairs a feed entity and page type with
 * photo-pager view state. That state is the last pager position, the leftmost visible position and
 * the indicator offset, which all start at zero and change through setters. The entity is fixed
 * after construction.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

public class ItemFeedDetailPhotoModel extends BaseCommentDataModel {

    private ItemFeedDataEntity itemFeedData;

    /**
     * Public and non-final, so it can be reassigned directly as well as read through
     * getMFeedPageType.
     */
    public FeedPageType mFeedPageType;

    private int lastPagerPosition;
    private int leftFeedVisiblePosition;
    private float feedIndicatorOffset;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public int getLastPagerPosition() {
        return lastPagerPosition;
    }

    public void setLastPagerPosition(int lastPagerPosition) {
        this.lastPagerPosition = lastPagerPosition;
    }

    public int getLeftFeedVisiblePosition() {
        return leftFeedVisiblePosition;
    }

    public void setLeftFeedVisiblePosition(int leftFeedVisiblePosition) {
        this.leftFeedVisiblePosition = leftFeedVisiblePosition;
    }

    public float getFeedIndicatorOffset() {
        return feedIndicatorOffset;
    }

    public void setFeedIndicatorOffset(float feedIndicatorOffset) {
        this.feedIndicatorOffset = feedIndicatorOffset;
    }

    public FeedPageType getMFeedPageType() {
        return mFeedPageType;
    }

    public ItemFeedDetailPhotoModel(ItemFeedDataEntity itemFeedData, FeedPageType mFeedPageType) {
        super(10);
        this.itemFeedData = itemFeedData;
        this.mFeedPageType = mFeedPageType;
    }
}
