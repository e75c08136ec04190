/*
 * Footer row of type FEED_FOOTER for one feed. It holds the page type, empty-follow flag, a
 * comment entity and the expand state, all changeable through setters, while the feed entity stays
 * fixed. The total comment count is read from the entity on each call, so it follows later changes
 * to the entity.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;

public class ItemFeedFooterModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider{
    private final ItemFeedDataEntity itemFeedData;
    private FeedPageType feedPageType;
    // 空的关注状态
    private boolean isEmptyFollow;
    private ItemCommentEntity itemCommentEntity;
    private int expandState;

    public ItemFeedFooterModel(ItemFeedDataEntity itemFeedData, FeedPageType feedPageType, boolean isEmptyFollow) {
        super(FeedDataType.FEED_FOOTER);
        this.itemFeedData = itemFeedData;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = isEmptyFollow;
    }

    public int getTotalCommentCount() {
        // Returns 0 when the entity has no comments object; itemFeedData itself must be non-null
        // here, since only feedId() guards against null.
        return itemFeedData.getComments() == null ? 0 : itemFeedData.getComments().getTotal();
    }

    @Override
    public String feedId() {
        // Falls back to an empty string when the entity is null.
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public FeedPageType getFeedPageType() {
        return feedPageType;
    }

    public void setFeedPageType(FeedPageType feedPageType) {
        this.feedPageType = feedPageType;
    }

    public boolean isEmptyFollow() {
        return isEmptyFollow;
    }

    public void setEmptyFollow(boolean emptyFollow) {
        isEmptyFollow = emptyFollow;
    }

    public ItemCommentEntity getItemCommentEntity() {
        return itemCommentEntity;
    }

    public void setItemCommentEntity(ItemCommentEntity itemCommentEntity) {
        this.itemCommentEntity = itemCommentEntity;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }
}
