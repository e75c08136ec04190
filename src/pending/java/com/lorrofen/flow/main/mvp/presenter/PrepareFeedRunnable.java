/*
 * Wraps ItemSendFeedStatusPresenter.shareFeedAfterSend for one prepared feed in a Runnable so the
 * share step can be queued to run later.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

final class PrepareFeedRunnable implements Runnable {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;

    private PrepareFeedRunnable(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data) {
        this.presenter = presenter;
        this.data = data;
    }

    public static Runnable create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data) {
        return new PrepareFeedRunnable(presenter, data);
    }

    @Override
    public void run() {
        // Only the data captured at creation is shared; no view is involved.
        presenter.shareFeedAfterSend(data);
    }
}
