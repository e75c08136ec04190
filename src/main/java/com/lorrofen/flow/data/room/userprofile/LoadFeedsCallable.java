/*
 * Queries chat data for a list of remoteImIds in a single feedDao.queryByRemoteImIds call.
 * FeedVideoRepository.loadFeeds builds it and hands it, with the caller's callback, to
 * ThreadUtils.runCallable.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.List;
import java.util.concurrent.Callable;

final class LoadFeedsCallable implements Callable {

    private final FeedVideoRepository repository;

    private final List ids;

    private LoadFeedsCallable(FeedVideoRepository repository, List ids) {
        this.repository = repository;
        this.ids = ids;
    }

    public static Callable create(FeedVideoRepository repository, List ids) {
        return new LoadFeedsCallable(repository, ids);
    }

    @Override
    public Object call() throws Exception {
        return repository.feedDao.queryByRemoteImIds(ids);
    }
}
