/*
 * Looks up one cached row by feed id through the DAO and turns it back into the model type
 * ItemFeedDataEntity, which FeedCache.getFeed passes to its callback.
 */
package com.lorrofen.flow.data.room.cache;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import java.util.concurrent.Callable;

final class GetFeedByIdTask implements Callable {

    private final FeedCache cache;
    private final String feedId;

    private GetFeedByIdTask(FeedCache cache, String feedId) {
        this.cache = cache;
        this.feedId = feedId;
    }

    public static Callable create(FeedCache cache, String feedId) {
        return new GetFeedByIdTask(cache, feedId);
    }


    @Override
    public Object call() throws Exception {
        FeedEntity entity = cache.dao.getByFeedId(feedId);
        // A missing row yields null rather than an exception, so the callback must handle null.
        return entity != null ? new ItemFeedDataEntity(entity) : null;
    }
}
