/*
 * Inserts one ChatData row through the repository's feedDao when run, and
 * FeedVideoRepository.saveFeed queues it with ThreadUtils.runInBackground. The object is held by
 * reference, so its state at run time is what is stored.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.room.userprofile.cache.ChatData;

final class SaveFeedRunnable implements Runnable {
    private final FeedVideoRepository repository;
    private final ChatData feed;

    private SaveFeedRunnable(FeedVideoRepository repository, ChatData feed) {
        this.repository = repository;
        this.feed = feed;
    }

    public static Runnable create(FeedVideoRepository repository, ChatData feed) {
        return new SaveFeedRunnable(repository, feed);
    }

    @Override
    public void run() {
        repository.feedDao.insert(feed);
    }
}
