/*
 * Runnable that calls the DAO's updateFollowRelation with the stored user id and total;
 * FeedCache.insertPage creates it and hands it to ThreadUtils.runInBackground, returning nothing
 * to the caller.
 */
package com.lorrofen.flow.data.room.cache;

final class InsertPageTask implements Runnable {

    private final FeedCache cache;
    private final long userId;
    private final int total;

    private InsertPageTask(FeedCache cache, long userId, int total) {
        this.cache = cache;
        this.userId = userId;
        this.total = total;
    }

    public static Runnable create(FeedCache cache, long userId, int total) {
        return new InsertPageTask(cache, userId, total);
    }

    @Override
    public void run() {
        cache.dao.updateFollowRelation(userId, total);
    }
}
