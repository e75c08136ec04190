package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;

/**
 * Callback2 adapter that signals FeedPublishHelper.onPublishFinished for the prepared feed
 * captured at creation.
 */
final class SendFeedDoneListener implements Callback2 {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;

    private SendFeedDoneListener(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        this.helper = helper;
        this.data = data;
    }

    public static Callback2 create(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        return new SendFeedDoneListener(helper, data);
    }

    @Override
    public void call(Object value) {
        // The emitted value is only cast to Void and passed on; the captured data, not the
        // callback value, identifies which feed finished.
        this.helper.onPublishFinished(this.data, (Void) value);
    }
}
