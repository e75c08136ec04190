/*
 * Pairs a feed id with a like flag, both fixed by the constructor; the constructor takes the id
 * first, which is the reverse of BibiLikeTipEvent.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     列表视频双击点赞成功
 * </p>
 */

public class DoubleClickLikeEvent {
    private String feedId;
    private boolean isLike;

    public String getFeedId() {
        return feedId;
    }

    public boolean isLike() {
        return isLike;
    }

    public DoubleClickLikeEvent(String feedId, boolean isLike) {
        this.feedId = feedId;
        this.isLike = isLike;
    }
}
