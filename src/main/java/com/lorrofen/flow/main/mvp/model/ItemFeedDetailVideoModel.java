/*
 * Comment-list model built with the code 11 that pairs one feed entity with the page type for a
 * detail video row. The entity has no setter, while feedPageType is a public field that can be
 * reassigned directly.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

public class ItemFeedDetailVideoModel extends BaseCommentDataModel {
    private ItemFeedDataEntity itemFeedData;
    public FeedPageType feedPageType;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public FeedPageType getFeedPageType() {
        return feedPageType;
    }

    public ItemFeedDetailVideoModel(ItemFeedDataEntity itemFeedData, FeedPageType feedPageType) {
        super(11);
        this.itemFeedData = itemFeedData;
        this.feedPageType = feedPageType;
    }
}
