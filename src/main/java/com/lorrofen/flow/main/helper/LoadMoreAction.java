/*
 * Wraps FeedDetailLoader.onChannelCacheLoaded as an RxJava Action1. It captures the loader, a
 * list, the feed id, a timestamp and the position callback at creation, so the list emitted later
 * can be passed along with that context.
 */
package com.lorrofen.flow.main.helper;

import java.util.List;

final class LoadMoreAction implements rx.functions.Action1 {
    private final FeedDetailLoader owner;
    private final List list;
    private final String feedId;
    private final long timestamp;
    private final FeedDetailLoader.FeedPositionCallback listener;

    private LoadMoreAction(FeedDetailLoader owner, List list, String feedId, long timestamp, FeedDetailLoader.FeedPositionCallback listener) {
        this.owner = owner;
        this.list = list;
        this.feedId = feedId;
        this.timestamp = timestamp;
        this.listener = listener;
    }

    public static rx.functions.Action1 create(FeedDetailLoader owner, List list, String feedId, long timestamp, FeedDetailLoader.FeedPositionCallback listener) {
        return new LoadMoreAction(owner, list, feedId, timestamp, listener);
    }

    @Override
    public void call(Object o) {
        // The emitted value is cast to List; any other emitted type fails here with a
        // ClassCastException.
        FeedDetailLoader.onChannelCacheLoaded(owner, list, feedId, timestamp, listener, (List) o);
    }
}
