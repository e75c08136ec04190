/*
 * Comment-list entry for adding a comment under a hot video, holding a feed entity, its page type
 * and a flag for whether a comment exists. Every field has a setter, so the feed can be swapped
 * after construction. Unlike the feed item models it does not provide a feed id for removal.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

public class ItemHotVideoAddCommentModel extends BaseCommentDataModel {
    private ItemFeedDataEntity feed;
    /**
     * Not set by the constructor, so it stays null until setFeedType is called.
     */
    private FeedPageType feedType;
    /**
     * Starts false; only setHasComment changes it.
     */
    private boolean hasComment = false;
    public ItemFeedDataEntity getFeed() {
        return feed;
    }

    public void setFeed(ItemFeedDataEntity feed) {
        this.feed = feed;
    }

    public FeedPageType getFeedType() {
        return feedType;
    }

    public void setFeedType(FeedPageType feedType) {
        this.feedType = feedType;
    }

    public ItemHotVideoAddCommentModel(ItemFeedDataEntity feed) {
        super(6); // item type of this comment list entry
        this.feed = feed;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }
}
