/*
 * Callable whose result is the DAO's getAll list; FeedCache.loadAll passes that list to its
 * callback and pairs this task with ListCallbackAdapter, which supplies an empty list instead.
 */
package com.lorrofen.flow.data.room.cache;

import java.util.concurrent.Callable;

final class LoadAllTask implements Callable {

    private final FeedCache cache;

    private LoadAllTask(FeedCache cache) {
        this.cache = cache;
    }

    public static Callable create(FeedCache cache) {
        return new LoadAllTask(cache);
    }

    @Override
    public Object call() throws Exception {
        return cache.dao.getAll();
    }
}
