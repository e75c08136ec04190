/*
 * Divider row of type FEED_DIVIDER with a height and an optional feed id, which it reports through
 * FeedIdProvider.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.listener.FeedRemovalListener;

public class ItemFeedDividerModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {

    private int height;
    private String feedId;

    public int getHeight() {
        return height;
    }

    public String getFeedId() {
        return feedId;
    }

    public ItemFeedDividerModel(int height, String feedId) {
        super(FeedDataType.FEED_DIVIDER);
        this.height = height;
        this.feedId = feedId;
    }

    /**
     * Leaves feedId null, so feedId() returns null for this divider, unlike the header and content
     * models that fall back to an empty string.
     */
    public ItemFeedDividerModel(int height) {
        super(FeedDataType.FEED_DIVIDER);
        this.height = height;
    }

    @Override
    public String feedId() {
        return feedId;
    }
}
