/*
 * Runnable that passes one prepared FeedEntity to the DAO's insert; FeedCache.insertFeed builds
 * that entity from the model on the caller's thread before handing this task to
 * ThreadUtils.runInBackground.
 */
package com.lorrofen.flow.data.room.cache;

import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

final class InsertFeedTask implements Runnable {

    private final FeedCache cache;
    private final FeedEntity entity;

    private InsertFeedTask(FeedCache cache, FeedEntity entity) {
        this.cache = cache;
        this.entity = entity;
    }

    public static Runnable create(FeedCache cache, FeedEntity entity) {
        return new InsertFeedTask(cache, entity);
    }

    @Override
    public void run() {
        cache.dao.insert(entity);
    }
}
