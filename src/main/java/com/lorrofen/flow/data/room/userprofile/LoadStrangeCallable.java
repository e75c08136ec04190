/*
 * Reads the stranger-chat record for a pair of IM ids through
 * strangeDao.queryByRemoteImIdAndUserImId, on behalf of StrangeChatRepository.loadStrange.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.concurrent.Callable;

final class LoadStrangeCallable implements Callable {
    private final StrangeChatRepository repository;
    private final String id;
    /**
     * Holds the userImId that StrangeChatRepository.loadStrange passes in, and is sent as the
     * query's second argument.
     */
    private final String type;

    private LoadStrangeCallable(StrangeChatRepository repository, String id, String type) {
        this.repository = repository;
        this.id = id;
        this.type = type;
    }

    public static Callable create(StrangeChatRepository repository, String id, String type) {
        return new LoadStrangeCallable(repository, id, type);
    }

    @Override
    public Object call() throws Exception {
        return repository.strangeDao.queryByRemoteImIdAndUserImId(id,type);
    }
}
