/*
 * Carries a feed id and the change to apply to its comment count; diff is not checked, so zero or
 * negative values pass through as given.
 */
package com.lorrofen.flow.data.event;

public class UpdateBibiCommentCountEvent {

    /**
     * 需要关联的feedId
     */
    private String feedId;

    public String getFeedId() {
        return feedId;
    }

    /**
     * 需要关联的增加的数量
     */
    private int diff;

    public int getDiff() {
        return diff;
    }

    public UpdateBibiCommentCountEvent(String feedId, int diff) {
        this.diff = diff;
        this.feedId = feedId;
    }
}
