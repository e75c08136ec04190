/*
 * Adapts a View click listener to the static ItemSendFeedStatusPresenter.onItemClick, binding one
 * prepared feed and its view at creation.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

final class ItemClickListener implements View.OnClickListener {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private ItemClickListener(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static View.OnClickListener create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new ItemClickListener(presenter, data, view);
    }

    @Override
    public void onClick(View itemView) {
        // Passes the captured view together with the clicked itemView, so the handler can tell the
        // bound item apart from the view that received the click.
        ItemSendFeedStatusPresenter.onItemClick(presenter, data, view, itemView);
    }
}
