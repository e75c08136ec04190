/*
 * Holds one prepared feed and its view so that ItemSendFeedStatusPresenter.showSendSuccess can be
 * posted as a Runnable and run later with the values captured at creation.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

final class ViewPrepareRunnable implements Runnable {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private ViewPrepareRunnable(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static Runnable create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new ViewPrepareRunnable(presenter, data, view);
    }

    @Override
    public void run() {
        // Uses only the data and view fixed in create; any later change to the presenter's choice
        // of item does not reach this call.
        presenter.showSendSuccess(data, view);
    }
}
