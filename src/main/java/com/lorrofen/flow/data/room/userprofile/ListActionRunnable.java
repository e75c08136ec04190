/*
 * Inserts a whole list through one feedDao.insertAll call on the owner UserProfileCache when run.
 */
package com.lorrofen.flow.data.room.userprofile;

import java.util.List;

final class ListActionRunnable implements Runnable {

    private final UserProfileCache owner;

    /**
     * Raw List, so no element type is enforced here; it is handed to insertAll as is and kept by
     * reference.
     */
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
        owner.feedDao.insertAll(items);
    }
}
