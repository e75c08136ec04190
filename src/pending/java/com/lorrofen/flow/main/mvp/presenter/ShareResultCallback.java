/*
 * Adapts an RxJava Action1 that receives a share response to
 * ItemSendFeedStatusPresenter.shareFeedByChannel, binding the prepared feed and the share channel
 * chosen when it was created.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.tool.data.ShareChanelType;

import rx.functions.Action1;

final class ShareResultCallback implements Action1 {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    /**
     * Fixed at creation, so each share result is routed to the channel picked when this action was
     * built.
     */
    private final ShareChanelType shareChannel;

    private ShareResultCallback(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, ShareChanelType shareChannel) {
        this.presenter = presenter;
        this.data = data;
        this.shareChannel = shareChannel;
    }

    public static Action1 create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, ShareChanelType shareChannel) {
        return new ShareResultCallback(presenter, data, shareChannel);
    }

    @Override
    public void call(Object responseResult) {
        // The incoming value must be a FeedShareResponse.ResponseResult or null; any other type
        // throws ClassCastException.
        ItemSendFeedStatusPresenter.shareFeedByChannel(presenter, data, shareChannel, ((FeedShareResponse.ResponseResult)responseResult));
    }
}
