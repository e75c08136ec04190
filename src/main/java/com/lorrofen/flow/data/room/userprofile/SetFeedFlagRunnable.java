/*
 * Stores the hide flag for one remoteImId through feedDao.updateHideChatTopTip;
 * FeedVideoRepository.setFeedFlag queues it.
 */
package com.lorrofen.flow.data.room.userprofile;

final class SetFeedFlagRunnable implements Runnable {
    private final FeedVideoRepository repository;
    private final String id;
    private final boolean flag;

    private SetFeedFlagRunnable(FeedVideoRepository repository, String id, boolean flag) {
        this.repository = repository;
        this.id = id;
        this.flag = flag;
    }

    public static Runnable create(FeedVideoRepository repository, String id, boolean flag) {
        return new SetFeedFlagRunnable(repository, id, flag);
    }

    @Override
    public void run() {
        // The DAO takes an int, so true becomes 1 and false becomes 0; for example,
        // setFeedFlag("a", true) writes 1.
        repository.feedDao.updateHideChatTopTip(id, flag?1:0);
    }
}
