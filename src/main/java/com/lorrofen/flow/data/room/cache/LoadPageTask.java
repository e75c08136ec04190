/*
 * Callable that returns the DAO's getByUserId result for the stored long; FeedCache.loadPage
 * supplies its userId argument, which is kept here in the field named lastUpdatedTime.
 */
package com.lorrofen.flow.data.room.cache;

import java.util.concurrent.Callable;

final class LoadPageTask implements Callable {

    private final FeedCache cache;
    private final long lastUpdatedTime;

    private LoadPageTask(FeedCache cache, long lastUpdatedTime) {
        this.cache = cache;
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public static Callable create(FeedCache cache, long lastUpdatedTime) {
        return new LoadPageTask(cache, lastUpdatedTime);
    }

    @Override
    public Object call() throws Exception {
        return cache.dao.getByUserId(lastUpdatedTime);
    }
}
