/*
 * Serializable holder that pairs one feed entity with the page type for a detail page's bottom
 * section. feedPageType is a public field as well as having a getter, so it can be reassigned
 * directly, while itemFeedData is set only by the constructor.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

import java.io.Serializable;

public class ItemFeedDetailBottomModel implements Serializable {
    private ItemFeedDataEntity itemFeedData;

    public FeedPageType feedPageType;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public FeedPageType getFeedPageType() {
        return feedPageType;
    }

    public ItemFeedDetailBottomModel(ItemFeedDataEntity itemFeedData, FeedPageType feedPageType) {
        this.itemFeedData = itemFeedData;
        this.feedPageType = feedPageType;
    }
}
