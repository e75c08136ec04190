/*
 * Comment-list model built with the code 12 that carries the feed entity, page type, expand state
 * and scheme for a detail page's content row. Unlike the other detail models, its feed entity can
 * be replaced through setItemFeedData, while the page type stays as constructed.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

public class ItemFeedDetailContentModel extends BaseCommentDataModel {

    private FeedPageType feedPageType;
    private ItemFeedDataEntity itemFeedData;
    private int expandState;
    private String scheme;

    public FeedPageType getFeedPageType() {
        return feedPageType;
    }

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public void setItemFeedData(ItemFeedDataEntity itemFeedData) {
        this.itemFeedData = itemFeedData;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public ItemFeedDetailContentModel(FeedPageType feedPageType, ItemFeedDataEntity itemFeedData) {
        // Code handed to BaseCommentDataModel; the sibling photo, video and empty-comment models
        // pass 10, 11 and 13.
        super(12);
        this.feedPageType = feedPageType;
        this.itemFeedData = itemFeedData;
    }
}
