package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

/**
 * Runnable wrapping one deferred call to FeedPublishHelper.tryShareNewFeed for the prepared feed
 * data captured at creation.
 */
final class SendFeedRunnable implements Runnable {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;

    private SendFeedRunnable(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        this.helper = helper;
        this.data = data;
    }

    public static Runnable create(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        return new SendFeedRunnable(helper, data);
    }

    @Override
    public void run() {
        // The data reference is fixed at create time, so reassigning the caller's variable
        // afterwards does not change which data is shared.
        this.helper.tryShareNewFeed(this.data);
    }
}
