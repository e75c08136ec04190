/*
 * Inserts a list of ChatData in one feedDao.insertAll call when run. FeedVideoRepository.saveFeeds
 * creates it and hands it to ThreadUtils.runInBackground, and the list is kept by reference, not
 * copied.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.List;

final class SaveFeedsRunnable implements Runnable {
    private final FeedVideoRepository repository;
    private final List feeds;

    private SaveFeedsRunnable(FeedVideoRepository repository, List feeds) {
        this.repository = repository;
        this.feeds = feeds;
    }

    public static Runnable create(FeedVideoRepository repository, List feeds) {
        return new SaveFeedsRunnable(repository, feeds);
    }

    @Override
    public void run() {
        repository.feedDao.insertAll(feeds);
    }
}
