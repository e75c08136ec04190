/*
 * Updates one UserFeedVideo row through the owner UserProfileCache's feedDao.update when run. The
 * item is held by reference, so whatever state it has at run time is what gets written.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;

final class ItemActionRunnable implements Runnable {
    private final UserProfileCache owner;
    private final UserFeedVideo item;

    private ItemActionRunnable(UserProfileCache owner, UserFeedVideo item) {
        this.owner = owner;
        this.item = item;
    }

    public static Runnable create(UserProfileCache owner, UserFeedVideo item) {
        return new ItemActionRunnable(owner, item);
    }

    @Override
    public void run() {
        owner.feedDao.update(item);
    }
}
