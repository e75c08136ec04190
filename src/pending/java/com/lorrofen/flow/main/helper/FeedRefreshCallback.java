package com.lorrofen.flow.main.helper;

import java.util.List;

import rx.functions.Action1;

/**
 * Action1 adapter passing each loaded list to FollowFeedController.onFeedsLoaded together with a
 * refresh flag fixed at creation.
 */
final class FeedRefreshCallback implements Action1 {
    private final FollowFeedController controller;
    /**
     * Set once per callback, so loads that need different flag values need separate instances.
     */
    private final boolean isRefresh;

    private FeedRefreshCallback(FollowFeedController controller, boolean isRefresh) {
        this.controller = controller;
        this.isRefresh = isRefresh;
    }

    public static Action1 create(FollowFeedController controller, boolean isRefresh) {
        return new FeedRefreshCallback(controller, isRefresh);
    }

    @Override
    public void call(Object value) {
        this.controller.onFeedsLoaded(this.isRefresh, (List) value);
    }
}
