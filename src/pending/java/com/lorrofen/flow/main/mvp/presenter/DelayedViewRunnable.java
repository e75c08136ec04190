/*
 * Captures a presenter, prepared feed and view so that ItemSendFeedStatusPresenter.onDelayedView
 * can run later as a Runnable, for example when posted with a delay.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

final class DelayedViewRunnable implements Runnable {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private DelayedViewRunnable(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static Runnable create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new DelayedViewRunnable(presenter, data, view);
    }

    @Override
    public void run() {
        // The static handler receives the presenter explicitly, so this class keeps no other
        // reference.
        ItemSendFeedStatusPresenter.onDelayedView(presenter, data, view);
    }
}
