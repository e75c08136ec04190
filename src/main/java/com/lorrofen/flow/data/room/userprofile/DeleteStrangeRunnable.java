/*
 * Deletes the stranger-chat data for one remote IM id through the repository's strangeDao when
 * run. StrangeChatRepository.deleteStrange builds it and queues it with
 * ThreadUtils.runInBackground.
 */
package com.lorrofen.flow.data.room.userprofile;

final class DeleteStrangeRunnable implements Runnable {
    private final StrangeChatRepository repository;
    private final String id;

    private DeleteStrangeRunnable(StrangeChatRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    public static Runnable create(StrangeChatRepository repository, String id) {
        return new DeleteStrangeRunnable(repository, id);
    }

    @Override
    public void run() {
        repository.strangeDao.deleteByRemoteImId(id);
    }
}
