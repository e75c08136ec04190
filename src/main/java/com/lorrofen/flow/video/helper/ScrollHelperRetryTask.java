/*
 * Wraps a FeedVideoScrollHelper as a Runnable whose run calls scheduleVisibleCheck, so a new
 * visibility check can be queued later.
 */
package com.lorrofen.flow.video.helper;

final class ScrollHelperRetryTask implements Runnable {

    private final FeedVideoScrollHelper helper;

    private ScrollHelperRetryTask(FeedVideoScrollHelper helper) {
        this.helper = helper;
    }

    public static Runnable create(FeedVideoScrollHelper helper) {
        return new ScrollHelperRetryTask(helper);
    }

    @Override
    public void run() {
        helper.scheduleVisibleCheck();
    }
}
