/*
 * Writes a remoteImId's accost values through strangeDao.updateAccostCounts;
 * StrangeChatRepository.updateStrange queues it.
 */
package com.lorrofen.flow.data.room.userprofile;

final class UpdateStrangeRunnable implements Runnable {
    private final StrangeChatRepository repository;
    private final String id;
    /**
     * Receives the lastAccostStopType argument of updateStrange and is passed as the second
     * argument of updateAccostCounts.
     */
    private final int count;
    /**
     * Receives lastAccostTime from updateStrange and is passed as the last argument.
     */
    private final long time;

    private UpdateStrangeRunnable(StrangeChatRepository repository, String id, int count, long time) {
        this.repository = repository;
        this.id = id;
        this.count = count;
        this.time = time;
    }

    public static Runnable create(StrangeChatRepository repository, String id, int count, long time) {
        return new UpdateStrangeRunnable(repository, id, count, time);
    }

    @Override
    public void run() {
        repository.strangeDao.updateAccostCounts(id, count, time);
    }
}
