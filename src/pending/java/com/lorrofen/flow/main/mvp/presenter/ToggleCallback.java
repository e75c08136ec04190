/*
 * Adapts Callback2 to ItemSendFeedStatusPresenter.onToggleChanged, delivering each new checked
 * state along with the prepared feed and view bound at creation.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.listener.Callback2;

final class ToggleCallback implements Callback2 {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private ToggleCallback(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static Callback2 create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new ToggleCallback(presenter, data, view);
    }

    @Override
    public void call(Object checked) {
        // The argument is cast to Boolean, so a value of any other type throws ClassCastException
        // here.
        ItemSendFeedStatusPresenter.onToggleChanged(presenter, data, view, ((Boolean)checked));
    }
}
