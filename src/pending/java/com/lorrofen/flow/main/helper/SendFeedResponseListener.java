package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.SendFeedResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;

/**
 * Callback2 adapter passing each SendFeedResponse to FeedPublishHelper.handleSendFeedResponse
 * together with the prepared data and staggered model captured at creation.
 */
final class SendFeedResponseListener implements Callback2 {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;
    private final ItemFeedStaggeredModel model;

    private SendFeedResponseListener(FeedPublishHelper helper, ItemPrepareSendFeedData data, ItemFeedStaggeredModel model) {
        this.helper = helper;
        this.data = data;
        this.model = model;
    }

    public static Callback2 create(FeedPublishHelper helper, ItemPrepareSendFeedData data, ItemFeedStaggeredModel model) {
        return new SendFeedResponseListener(helper, data, model);
    }

    @Override
    public void call(Object value) {
        // The response is the only per-call input, while the data and model tie it back to the
        // feed that was sent, so each send needs its own listener. A non-SendFeedResponse value
        // fails the cast.
        this.helper.handleSendFeedResponse(this.data, this.model, (SendFeedResponse) value);
    }
}
