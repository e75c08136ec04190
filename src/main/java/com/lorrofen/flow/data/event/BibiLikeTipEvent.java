/*
 * Pairs a like flag with the feed id it applies to; both are set only in the constructor.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     BIBI点赞状态更新
 * </p>
 */

public class BibiLikeTipEvent {
    private boolean like;
    private String feedId;

    public boolean isLike() {
        return like;
    }

    public String getFeedId() {
        return feedId;
    }

    public BibiLikeTipEvent(boolean like, String feedId) {
        this.like = like;
        this.feedId = feedId;
    }
}
