/*
 * Inserts one ChatStrangeData record through the repository's strangeDao when run.
 * StrangeChatRepository.saveStrange creates it and queues it with ThreadUtils.runInBackground, and
 * the record is kept by reference until the task runs.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;

final class SaveStrangeRunnable implements Runnable {
    private final StrangeChatRepository repository;
    private final ChatStrangeData strange;

    private SaveStrangeRunnable(StrangeChatRepository repository, ChatStrangeData strange) {
        this.repository = repository;
        this.strange = strange;
    }

    public static Runnable create(StrangeChatRepository repository, ChatStrangeData strange) {
        return new SaveStrangeRunnable(repository, strange);
    }

    @Override
    public void run() {
        repository.strangeDao.insert(strange);
    }
}
