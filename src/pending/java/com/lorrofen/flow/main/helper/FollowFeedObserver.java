package com.lorrofen.flow.main.helper;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.viewmodel.FollowFeedViewModel;

/**
 * LiveData Observer that sends each Resource change to
 * FollowFeedController.handleFollowFeedResource together with the view model and adapter captured
 * at creation.
 */
final class FollowFeedObserver implements Observer {
    private final FollowFeedController controller;
    private final FollowFeedViewModel viewModel;
    private final FeedDetailListAdapter adapter;

    private FollowFeedObserver(FollowFeedController controller, FollowFeedViewModel viewModel, FeedDetailListAdapter adapter) {
        this.controller = controller;
        this.viewModel = viewModel;
        this.adapter = adapter;
    }

    public static Observer create(FollowFeedController controller, FollowFeedViewModel viewModel, FeedDetailListAdapter adapter) {
        return new FollowFeedObserver(controller, viewModel, adapter);
    }

    @Override
    public void onChanged(Object value) {
        // Unlike the two adapter observers, this one also carries the view model and passes it
        // first. The controller, view model and adapter stay referenced for as long as this
        // observer is registered.
        this.controller.handleFollowFeedResource(this.viewModel, this.adapter, (Resource) value);
    }
}
