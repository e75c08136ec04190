package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;

/**
 * Callback2 adapter that calls FeedPublishHelper.notifyDeleted for the prepared feed captured at
 * creation.
 */
final class SendFeedVoidListener implements Callback2 {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;

    private SendFeedVoidListener(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        this.helper = helper;
        this.data = data;
    }

    public static Callback2 create(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        return new SendFeedVoidListener(helper, data);
    }

    @Override
    public void call(Object value) {
        // Same pairing as SendFeedVoidCallback, but it arrives through Callback2 and targets
        // notifyDeleted instead of deleteLocalFiles.
        this.helper.notifyDeleted(this.data, (Void) value);
    }
}
