package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;

/**
 * Runnable that reports a successful publish by calling FeedPublishHelper.onPublishSuccess with
 * the staggered model and prepared data captured at creation.
 */
final class StaggeredSendFeedRunnable implements Runnable {
    private final FeedPublishHelper helper;
    private final ItemFeedStaggeredModel model;
    private final ItemPrepareSendFeedData data;

    private StaggeredSendFeedRunnable(FeedPublishHelper helper, ItemFeedStaggeredModel model, ItemPrepareSendFeedData data) {
        this.helper = helper;
        this.model = model;
        this.data = data;
    }

    public static Runnable create(FeedPublishHelper helper, ItemFeedStaggeredModel model, ItemPrepareSendFeedData data) {
        return new StaggeredSendFeedRunnable(helper, model, data);
    }

    @Override
    public void run() {
        // Model first, then data; running the same instance again repeats the success handling
        // with the same pair.
        this.helper.onPublishSuccess(this.model, this.data);
    }
}
