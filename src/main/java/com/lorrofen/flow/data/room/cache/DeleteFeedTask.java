/*
 * Wraps the DAO's deleteByFeedId for one feed id as a Runnable with no result;
 * FeedCache.deleteFeed hands it to ThreadUtils.runInBackground and takes no callback, so its
 * caller gets no completion signal.
 */
package com.lorrofen.flow.data.room.cache;

final class DeleteFeedTask implements Runnable {

    private final FeedCache cache;
    private final String feedId;

    private DeleteFeedTask(FeedCache cache, String feedId) {
        this.cache = cache;
        this.feedId = feedId;
    }

    public static Runnable create(FeedCache cache, String feedId) {
        return new DeleteFeedTask(cache, feedId);
    }

    @Override
    public void run() {
        cache.dao.deleteByFeedId(feedId);
    }
}
