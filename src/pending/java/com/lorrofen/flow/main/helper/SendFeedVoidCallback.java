package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

import rx.functions.Action1;

/**
 * Action1 adapter that calls FeedPublishHelper.deleteLocalFiles for the prepared feed captured at
 * creation when the Void signal arrives.
 */
final class SendFeedVoidCallback implements Action1 {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;

    private SendFeedVoidCallback(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        this.helper = helper;
        this.data = data;
    }

    public static Action1 create(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        return new SendFeedVoidCallback(helper, data);
    }

    @Override
    public void call(Object value) {
        // The Void value carries nothing; the captured data is the only payload handed to
        // deleteLocalFiles.
        this.helper.deleteLocalFiles(this.data, (Void) value);
    }
}
