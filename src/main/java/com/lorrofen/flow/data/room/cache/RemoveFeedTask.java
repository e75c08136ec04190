/*
 * Runnable that passes one FeedEntity to the DAO's update, not to a delete call;
 * FeedCache.removeFeed builds the entity from the model and schedules this task through
 * ThreadUtils.runInBackground.
 */
package com.lorrofen.flow.data.room.cache;

import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

final class RemoveFeedTask implements Runnable {

    private final FeedCache cache;
    private final FeedEntity entity;

    private RemoveFeedTask(FeedCache cache, FeedEntity entity) {
        this.cache = cache;
        this.entity = entity;
    }

    public static Runnable create(FeedCache cache, FeedEntity entity) {
        return new RemoveFeedTask(cache, entity);
    }

    @Override
    public void run() {
        cache.dao.update(entity);
    }
}
