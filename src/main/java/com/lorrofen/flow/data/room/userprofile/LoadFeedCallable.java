/*
 * Looks up the chat data for one remoteImId through the repository's feedDao.queryByRemoteImId.
 * FeedVideoRepository.loadFeed builds it and passes it, with the caller's callback, to
 * ThreadUtils.runCallable.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class LoadFeedCallable implements Callable {
    private final FeedVideoRepository repository;
    private final String id;

    private LoadFeedCallable(FeedVideoRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    public static Callable create(FeedVideoRepository repository, String id) {
        return new LoadFeedCallable(repository, id);
    }

    @Override
    public Object call() throws Exception {
        return repository.feedDao.queryByRemoteImId(id);
    }
}
