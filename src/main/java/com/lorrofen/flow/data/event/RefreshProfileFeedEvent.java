/*
 * Carries a feed id and a private-handling flag; the one-argument constructor leaves the flag at
 * its default of false.
 */
package com.lorrofen.flow.data.event;

/**
 * Desction:通知个人主页刷新
 */
public class RefreshProfileFeedEvent {

    private String feedId;//当前要删除的作品id
    private boolean mIsPrivateHandle;

    public String getFeedId() {
        return feedId;
    }

    public boolean isMIsPrivateHandle() {
        return mIsPrivateHandle;
    }

    public RefreshProfileFeedEvent(String feedId) {
        this.feedId = feedId;
    }

    public RefreshProfileFeedEvent(String feedId, boolean mIsPrivateHandle) {
        this.feedId = feedId;
        this.mIsPrivateHandle = mIsPrivateHandle;
    }
}
