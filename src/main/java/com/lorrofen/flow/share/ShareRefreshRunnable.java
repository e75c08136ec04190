/*
 * Runnable that makes the owning FeedVideoShare close its dialog through dismissDialog(false) each
 * time it runs.
 */
package com.lorrofen.flow.share;

final class ShareRefreshRunnable implements Runnable {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    private ShareRefreshRunnable(FeedVideoShare owner) {
        this.owner = owner;
    }

    public static Runnable create(FeedVideoShare owner) {
        return new ShareRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.dismissDialog(false);
    }
}
