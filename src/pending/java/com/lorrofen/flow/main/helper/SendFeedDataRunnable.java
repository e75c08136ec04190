package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

/**
 * Runnable that calls FeedPublishHelper.showPublishFailed for the prepared feed captured at
 * creation.
 */
final class SendFeedDataRunnable implements Runnable {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;

    private SendFeedDataRunnable(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        this.helper = helper;
        this.data = data;
    }

    public static Runnable create(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        return new SendFeedDataRunnable(helper, data);
    }

    @Override
    public void run() {
        // Running it has one effect, the failure display for the captured data; no error details
        // travel with it.
        this.helper.showPublishFailed(this.data);
    }
}
