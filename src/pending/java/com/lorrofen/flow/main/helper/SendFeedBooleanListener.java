package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;

/**
 * Callback2 adapter passing each Boolean value to FeedPublishHelper.setSendLocked along with the
 * prepared data and staggered model captured at creation.
 */
final class SendFeedBooleanListener implements Callback2 {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;
    private final ItemFeedStaggeredModel model;

    private SendFeedBooleanListener(FeedPublishHelper helper, ItemPrepareSendFeedData data, ItemFeedStaggeredModel model) {
        this.helper = helper;
        this.data = data;
        this.model = model;
    }

    public static Callback2 create(FeedPublishHelper helper, ItemPrepareSendFeedData data, ItemFeedStaggeredModel model) {
        return new SendFeedBooleanListener(helper, data, model);
    }

    @Override
    public void call(Object value) {
        // Data, model and the emitted flag are passed in that order. A null emission reaches
        // setSendLocked as a null Boolean rather than false.
        this.helper.setSendLocked(this.data, this.model, (Boolean) value);
    }
}
