/*
 * Holds one share response result so that ItemSendFeedStatusPresenter.showActivityPopup can run
 * later as a posted Runnable.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

final class ShareResultRunnable implements Runnable {

    private final ItemSendFeedStatusPresenter presenter;
    private final FeedShareResponse.ResponseResult result;

    private ShareResultRunnable(ItemSendFeedStatusPresenter presenter, FeedShareResponse.ResponseResult responseResult) {
        this.presenter = presenter;
        this.result = responseResult;
    }

    public static Runnable create(ItemSendFeedStatusPresenter presenter, FeedShareResponse.ResponseResult responseResult) {
        return new ShareResultRunnable(presenter, responseResult);
    }

    @Override
    public void run() {
        // The popup is built from the result captured in create; this class holds no view.
        ItemSendFeedStatusPresenter.showActivityPopup(presenter, result);
    }
}
