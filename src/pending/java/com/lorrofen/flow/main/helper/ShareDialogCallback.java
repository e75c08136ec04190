package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

/**
 * Dialog action listener that forwards each FlowAlertDialog action, with the dialog itself, to
 * FeedPublishHelper.onDialogAction for the prepared feed captured at creation.
 */
final class ShareDialogCallback implements FlowAlertDialog.DialogActionListener {
    private final FeedPublishHelper helper;
    private final ItemPrepareSendFeedData data;

    private ShareDialogCallback(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        this.helper = helper;
        this.data = data;
    }

    public static FlowAlertDialog.DialogActionListener create(FeedPublishHelper helper, ItemPrepareSendFeedData data) {
        return new ShareDialogCallback(helper, data);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // Every action is forwarded unfiltered; telling the actions apart is left entirely to
        // onDialogAction.
        this.helper.onDialogAction(this.data, dialog, action);
    }
}
