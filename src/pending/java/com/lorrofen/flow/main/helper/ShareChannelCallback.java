package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.tool.data.ShareChanelType;

import rx.functions.Action1;

/**
 * Action1 adapter that calls FeedPublishHelper.shareFeed with the prepared feed and share channel
 * captured at creation and the share response result emitted by the stream.
 */
final class ShareChannelCallback implements Action1 {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;
    /**
     * Fixed per callback, so sharing one feed to several channels needs one callback per channel.
     */
    private final ShareChanelType channelType;

    private ShareChannelCallback(FeedPublishHelper helper, ItemPrepareSendFeedData data, ShareChanelType channelType) {
        this.helper = helper;
        this.data = data;
        this.channelType = channelType;
    }

    public static Action1 create(FeedPublishHelper helper, ItemPrepareSendFeedData data, ShareChanelType channelType) {
        return new ShareChannelCallback(helper, data, channelType);
    }

    @Override
    public void call(Object value) {
        // Data and channel come first and the emitted result last; a value that is not a
        // ResponseResult fails the cast before shareFeed runs.
        this.helper.shareFeed(this.data, this.channelType, (FeedShareResponse.ResponseResult) value);
    }
}
