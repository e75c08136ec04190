/*
 * Adapts Callback2 to the static ItemSendFeedStatusPresenter.onSendFeedClick, keeping the prepared
 * feed and view that the click belongs to.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;

final class SendFeedClickCallback implements Callback2 {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private SendFeedClickCallback(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static Callback2 create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new SendFeedClickCallback(presenter, data, view);
    }

    @Override
    public void call(Object ignore) {
        // Callers are expected to pass null or a Void; any other object fails the cast with
        // ClassCastException.
        ItemSendFeedStatusPresenter.onSendFeedClick(presenter, data, view, (Void)ignore);
    }
}
