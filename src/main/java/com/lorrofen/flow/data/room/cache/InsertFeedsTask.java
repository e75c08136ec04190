/*
 * Runnable that passes a whole list of FeedEntity rows to the DAO's insertAll in one call;
 * FeedCache.insertFeeds builds that list fresh, with null models already dropped.
 */
package com.lorrofen.flow.data.room.cache;

import java.util.List;

final class InsertFeedsTask implements Runnable {

    private final FeedCache cache;
    private final List entities;

    private InsertFeedsTask(FeedCache cache, List entities) {
        this.cache = cache;
        this.entities = entities;
    }

    public static Runnable create(FeedCache cache, List entities) {
        return new InsertFeedsTask(cache, entities);
    }

    @Override
    public void run() {
        cache.dao.insertAll(entities);
    }
}
