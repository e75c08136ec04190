package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;

/**
 * Runnable that saves one UserFeedVideo through its owner when executed.
 */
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
        // Work happens at run time on the executing thread, not at creation.
        owner.saveUserFeedVideo(item);
    }
}
