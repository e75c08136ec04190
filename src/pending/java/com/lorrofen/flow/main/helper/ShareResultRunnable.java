package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

/**
 * Runnable that calls FeedPublishHelper.showShareActivity with the share response result captured
 * at creation.
 */
final class ShareResultRunnable implements Runnable {
    private final FeedPublishHelper helper;
    private final FeedShareResponse.ResponseResult result;

    private ShareResultRunnable(FeedPublishHelper helper, FeedShareResponse.ResponseResult result) {
        this.helper = helper;
        this.result = result;
    }

    public static Runnable create(FeedPublishHelper helper, FeedShareResponse.ResponseResult result) {
        return new ShareResultRunnable(helper, result);
    }

    @Override
    public void run() {
        // Each run shows exactly the result the runnable was built with, so a new result needs a
        // new runnable.
        this.helper.showShareActivity(this.result);
    }
}
