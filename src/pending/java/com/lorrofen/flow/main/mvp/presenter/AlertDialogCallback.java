/*
 * Adapts a FlowAlertDialog action listener to the static
 * ItemSendFeedStatusPresenter.onAlertDialogAction, binding one prepared feed and its view to
 * whichever dialog it is attached to.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

final class AlertDialogCallback implements FlowAlertDialog.DialogActionListener {

    private final ItemSendFeedStatusPresenter presenter;
    private final ItemPrepareSendFeedData data;
    private final View view;

    private AlertDialogCallback(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        this.presenter = presenter;
        this.data = data;
        this.view = view;
    }

    public static FlowAlertDialog.DialogActionListener create(ItemSendFeedStatusPresenter presenter, ItemPrepareSendFeedData data, View view) {
        return new AlertDialogCallback(presenter, data, view);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The dialog and the chosen action are passed through unchanged, so the static handler
        // alone decides what each action does with the captured data and view.
        ItemSendFeedStatusPresenter.onAlertDialogAction(presenter, data, view, dialog, action);
    }
}
