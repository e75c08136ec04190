/*
 * Wraps the DAO's deleteByUserId for one user id as a Callable; FeedCache.deleteBefore runs it
 * through ThreadUtils.runCallable, and its Void callback gets the null returned here.
 */
package com.lorrofen.flow.data.room.cache;

import java.util.concurrent.Callable;

final class DeleteBeforeTask implements Callable {

    private final FeedCache cache;
    private final long userId;

    private DeleteBeforeTask(FeedCache cache, long userId) {
        this.cache = cache;
        this.userId = userId;
    }

    public static Callable create(FeedCache cache, long userId) {
        return new DeleteBeforeTask(cache, userId);
    }

    @Override
    public Object call() throws Exception {
        cache.dao.deleteByUserId(userId);
        return null;
    }
}
