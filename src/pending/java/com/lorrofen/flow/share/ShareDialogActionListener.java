/*
 * Adapts FlowAlertDialog.DialogActionListener callbacks to FeedVideoShare.handleDialogAction,
 * passing the captured FeedVideoShare first, then the dialog that fired and the action it reports.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class ShareDialogActionListener implements FlowAlertDialog.DialogActionListener {
    private final FeedVideoShare feedVideoShare;

    private ShareDialogActionListener(FeedVideoShare feedVideoShare) {
        this.feedVideoShare = feedVideoShare;
    }

    public static FlowAlertDialog.DialogActionListener create(FeedVideoShare feedVideoShare) {
        return new ShareDialogActionListener(feedVideoShare);
    }

    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        // Both callback arguments are forwarded as received, with no filtering by action.
        FeedVideoShare.handleDialogAction(this.feedVideoShare, flowAlertDialog, action);
    }
}
