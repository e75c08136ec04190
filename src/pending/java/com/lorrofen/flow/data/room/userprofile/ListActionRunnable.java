package com.lorrofen.flow.data.room.userprofile;

import java.util.List;

/**
 * Runnable that hands a raw list to the owner's saveFeedList when executed.
 */
final class ListActionRunnable implements Runnable {

    private final UserProfileCache owner;

    private final List items;

    private ListActionRunnable(UserProfileCache owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public static Runnable create(UserProfileCache owner, List items) {
        return new ListActionRunnable(owner, items);
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this runnable.
        owner.saveFeedList(items);
    }
}
