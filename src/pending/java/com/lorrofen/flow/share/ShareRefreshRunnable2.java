/*
 * Wraps a call to FeedVideoShare.bindClickListeners for the captured instance as a Runnable, so
 * the binding can be deferred to whatever executes it, and each run repeats the call.
 */
package com.lorrofen.flow.share;

final class ShareRefreshRunnable2 implements Runnable {
    private final FeedVideoShare feedVideoShare;

    private ShareRefreshRunnable2(FeedVideoShare feedVideoShare) {
        this.feedVideoShare = feedVideoShare;
    }

    public static Runnable create(FeedVideoShare feedVideoShare) {
        return new ShareRefreshRunnable2(feedVideoShare);
    }

    @Override
    public void run() {
        FeedVideoShare.bindClickListeners(this.feedVideoShare);
    }
}
