package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;

/**
 * Callback2 adapter that passes each prepared-send-feed value to FeedPublishHelper.sendFeed with
 * the staggered model captured at creation.
 */
final class SendFeedResultListener implements Callback2 {
    private final FeedPublishHelper helper;
    private final ItemFeedStaggeredModel model;

    private SendFeedResultListener(FeedPublishHelper helper, ItemFeedStaggeredModel model) {
        this.helper = helper;
        this.model = model;
    }

    public static Callback2 create(FeedPublishHelper helper, ItemFeedStaggeredModel model) {
        return new SendFeedResultListener(helper, model);
    }

    @Override
    public void call(Object value) {
        // The model is fixed per listener while the data arrives with each call, so every call
        // sends whatever data it receives under the same model.
        this.helper.sendFeed(this.model, (ItemPrepareSendFeedData) value);
    }
}
