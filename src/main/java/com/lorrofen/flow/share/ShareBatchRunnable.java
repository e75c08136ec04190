/*
 * Packages a later call to SchoolBibiPicShare.checkItems, with two boolean flags and a list fixed
 * at creation, so it can run as a Runnable.
 */
package com.lorrofen.flow.share;

import java.util.List;

final class ShareBatchRunnable implements Runnable {
    private final SchoolBibiPicShare picShare;
    private final boolean firstFlag;
    private final boolean secondFlag;
    private final List items;

    private ShareBatchRunnable(SchoolBibiPicShare picShare, boolean firstFlag, boolean secondFlag, List items) {
        this.picShare = picShare;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        // Stores the caller's list reference itself, so changes made to that list before run are
        // seen by checkItems.
        this.items = items;
    }

    public static Runnable create(SchoolBibiPicShare picShare, boolean firstFlag, boolean secondFlag, List items) {
        return new ShareBatchRunnable(picShare, firstFlag, secondFlag, items);
    }

    @Override
    public void run() {
        picShare.checkItems(firstFlag, secondFlag, items);
    }
}
