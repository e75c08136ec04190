/*
 * Implements RecommendFollowCallback by passing every call, with its arguments unchanged, to a
 * delegate supplied through setDelegate. Subclasses such as FriendLiveListener install their own
 * target this way and add methods around it. A delegate must be set before any of these methods is
 * called.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.main.listener.RecommendFollowCallback;

public class ForwardingLiveListener implements RecommendFollowCallback {
    private RecommendFollowCallback delegate;

    public void setDelegate(RecommendFollowCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void followUser(long userId) {
        delegate.followUser(userId);
    }

    @Override
    public void unfollowUser(long userId) {
        delegate.unfollowUser(userId);
    }

    @Override
    public void followUserFrom(long SourceId, String eventNameFrom) {
        delegate.followUserFrom(SourceId, eventNameFrom);
    }

    @Override
    public void refreshFollowList() {
        delegate.refreshFollowList();
    }

    @Override
    public void showEmpty() {
        delegate.showEmpty();
    }

    @Override
    public void removeUser(long userId) {
        delegate.removeUser(userId);
    }
}
