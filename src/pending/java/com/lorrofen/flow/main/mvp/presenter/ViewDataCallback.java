/*
 * Adapts Callback2 to ItemSendFeedStatusPresenter.handleViewData. Unlike the other callbacks, the
 * prepared feed arrives as the call argument instead of being captured.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;

final class ViewDataCallback implements Callback2 {

    private final ItemSendFeedStatusPresenter presenter;
    private final View view;

    private ViewDataCallback(ItemSendFeedStatusPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    public static Callback2 create(ItemSendFeedStatusPresenter presenter, View view) {
        return new ViewDataCallback(presenter, view);
    }

    @Override
    public void call(Object itemData) {
        // The argument must be an ItemPrepareSendFeedData or null; any other type fails the cast
        // with ClassCastException.
        ItemSendFeedStatusPresenter.handleViewData(presenter, view, ((ItemPrepareSendFeedData)itemData));
    }
}
