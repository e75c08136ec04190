/*
 * Model for a feed's timestamp row with type FEED_TIMESTAMP. The constructor copies the feed id,
 * creation time and private flag out of the entity once, so the stored copies keep those values
 * even if the entity changes later. Only the private flag can be changed afterwards, through its
 * setter.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.FeedRemovalListener;

public class ItemFeedTimestampModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {

    private final ItemFeedDataEntity itemFeedData;
    private final String feedId;
    private final long timestamp;
    private boolean isPrivateFeed;
    private final boolean shouldShowTimestamp;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public String getFeedId() {
        return feedId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isShouldShowTimestamp() {
        return shouldShowTimestamp;
    }

    public boolean isPrivateFeed() {
        return isPrivateFeed;
    }

    public void setPrivateFeed(boolean privateFeed) {
        isPrivateFeed = privateFeed;
    }

    /**
     * Needs a non-null entity: its getters are called directly, so passing null throws a
     * NullPointerException.
     */
    public ItemFeedTimestampModel(ItemFeedDataEntity itemFeedData, boolean shouldShowTimestamp) {
        super(FeedDataType.FEED_TIMESTAMP);
        this.itemFeedData = itemFeedData;
        this.feedId = itemFeedData.getFeedId();
        this.timestamp = itemFeedData.getCreatedTime();
        this.isPrivateFeed = itemFeedData.isPrivateShow();
        this.shouldShowTimestamp = shouldShowTimestamp;
    }

    @Override
    public String feedId() {
        // Unlike getFeedId, which returns the copy taken at construction, this reads the id from
        // the entity on each call; the null branch cannot be reached because the constructor
        // already needs a non-null entity.
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }
}
