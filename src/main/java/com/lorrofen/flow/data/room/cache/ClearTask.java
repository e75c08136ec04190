/*
 * Wraps the DAO's deleteAll call as a Callable that returns null, so FeedCache.clear can run it
 * through ThreadUtils.runCallable with a Void callback.
 */
package com.lorrofen.flow.data.room.cache;

import java.util.concurrent.Callable;

final class ClearTask implements Callable {

    private final FeedCache cache;

    private ClearTask(FeedCache cache) {
        this.cache = cache;
    }

    public static Callable create(FeedCache cache) {
        return new ClearTask(cache);
    }


    @Override
    public Object call() throws Exception {
        cache.dao.deleteAll();
        return null;
    }
}
