package com.lorrofen.flow.main.helper;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;

/**
 * LiveData Observer that routes each Resource change, with the adapter captured at creation, to
 * FollowFeedController.handleRecommendResource.
 */
final class FeedDetailAdapterObserver2 implements Observer {
    private final FollowFeedController controller;
    private final FeedDetailListAdapter adapter;

    private FeedDetailAdapterObserver2(FollowFeedController controller, FeedDetailListAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    public static Observer create(FollowFeedController controller, FeedDetailListAdapter adapter) {
        return new FeedDetailAdapterObserver2(controller, adapter);
    }

    @Override
    public void onChanged(Object value) {
        // Same fields as FeedDetailAdapterObserver; only the target handler differs, so exchanging
        // the two observers would send each resource to the other handler.
        this.controller.handleRecommendResource(this.adapter, (Resource) value);
    }
}
