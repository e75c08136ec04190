/*
 * Wraps ItemSendFeedStatusPresenter.updateSendStatus for one prepared feed and view in a Runnable
 * so the status refresh can be posted and run later.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

final class SendFeedViewRunnable implements Runnable {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private SendFeedViewRunnable(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static Runnable create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new SendFeedViewRunnable(presenter, data, view);
    }

    @Override
    public void run() {
        // Uses the data and view fixed at creation, not whatever the presenter is showing when
        // this runs.
        ItemSendFeedStatusPresenter.updateSendStatus(presenter, data, view);
    }
}
