/*
 * Forwards each click to FeedVideoShare.handleFlagClick, passing the FeedVideoShare and
 * PopupDialog fixed by create plus the clicked view; both fields are final, so every click uses
 * the same pair.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareFlagClickListener implements View.OnClickListener {
    private final FeedVideoShare feedVideoShare;
    private final PopupDialog popupDialog;

    private ShareFlagClickListener(FeedVideoShare feedVideoShare, PopupDialog popupDialog) {
        this.feedVideoShare = feedVideoShare;
        this.popupDialog = popupDialog;
    }

    public static View.OnClickListener create(FeedVideoShare feedVideoShare, PopupDialog popupDialog) {
        return new ShareFlagClickListener(feedVideoShare, popupDialog);
    }

    @Override
    public void onClick(View view) {
        // The arguments go in order: share object, dialog, then view.
        FeedVideoShare.handleFlagClick(this.feedVideoShare, this.popupDialog, view);
    }
}
