package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;

import java.util.List;

import rx.functions.Action2;

/**
 * Action2 adapter that hands two emitted lists, plus the captured adapter, to
 * FollowFeedController.onFeedPairLoaded.
 */
final class FeedListPairCallback implements Action2 {
    private final FollowFeedController controller;
    private final FeedDetailListAdapter adapter;

    private FeedListPairCallback(FollowFeedController controller, FeedDetailListAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    public static Action2 create(FollowFeedController controller, FeedDetailListAdapter adapter) {
        return new FeedListPairCallback(controller, adapter);
    }

    @Override
    public void call(Object first, Object second) {
        // Argument order is kept: the first emitted value becomes the first list and the second
        // the second. Element types are not checked by these raw casts.
        this.controller.onFeedPairLoaded(this.adapter, (List) first, (List) second);
    }
}
