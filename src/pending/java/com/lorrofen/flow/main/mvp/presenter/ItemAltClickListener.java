/*
 * Adapts a View click listener to ItemSendFeedStatusPresenter.onItemAltClick, keeping one prepared
 * feed and the view it was built for.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

final class ItemAltClickListener implements View.OnClickListener {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private ItemAltClickListener(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static View.OnClickListener create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new ItemAltClickListener(presenter, data, view);
    }

    @Override
    public void onClick(View itemView) {
        // Two views reach the handler: the view captured in create, and itemView, which is the
        // view that received the click; these can differ.
        ItemSendFeedStatusPresenter.onItemAltClick(presenter, data, view, itemView);
    }
}
