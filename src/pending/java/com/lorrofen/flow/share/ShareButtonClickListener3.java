/*
 * Forwards each click to FeedVideoShare.handleButtonClick with both objects captured by create,
 * the FeedVideoShare and the PopupDialog, followed by the clicked view.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareButtonClickListener3 implements View.OnClickListener {
    private final FeedVideoShare feedVideoShare;
    /**
     * Final, so every click passes the same dialog instance this listener was created with.
     */
    private final PopupDialog popupDialog;

    private ShareButtonClickListener3(FeedVideoShare feedVideoShare, PopupDialog popupDialog) {
        this.feedVideoShare = feedVideoShare;
        this.popupDialog = popupDialog;
    }

    public static View.OnClickListener create(FeedVideoShare feedVideoShare, PopupDialog popupDialog) {
        return new ShareButtonClickListener3(feedVideoShare, popupDialog);
    }

    @Override
    public void onClick(View view) {
        FeedVideoShare.handleButtonClick(this.feedVideoShare, this.popupDialog, view);
    }
}
