/*
 * Implements Callback2 by forwarding each call, together with the prepared feed and view captured
 * in create, to ItemSendFeedStatusPresenter.handleItemDataView.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;

final class ItemDataViewCallback implements Callback2 {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private ItemDataViewCallback(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static Callback2 create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new ItemDataViewCallback(presenter, data, view);
    }

    @Override
    public void call(Object ignore) {
        // The argument is only cast to Void to fit the handler's signature; a non-null value of
        // any other type throws ClassCastException.
        ItemSendFeedStatusPresenter.handleItemDataView(presenter, data, view, (Void)ignore);
    }
}
