package com.lorrofen.flow.main.helper;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;

/**
 * LiveData Observer that routes each Resource change to FollowFeedController.handleAdapterResource
 * along with the feed detail adapter captured at creation.
 */
final class FeedDetailAdapterObserver implements Observer {
    private final FollowFeedController controller;
    private final FeedDetailListAdapter adapter;

    private FeedDetailAdapterObserver(FollowFeedController controller, FeedDetailListAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    public static Observer create(FollowFeedController controller, FeedDetailListAdapter adapter) {
        return new FeedDetailAdapterObserver(controller, adapter);
    }

    @Override
    public void onChanged(Object value) {
        // FeedDetailAdapterObserver2 sends the same pair to handleRecommendResource instead. Here
        // any value that is not a Resource fails the cast.
        this.controller.handleAdapterResource(this.adapter, (Resource) value);
    }
}
