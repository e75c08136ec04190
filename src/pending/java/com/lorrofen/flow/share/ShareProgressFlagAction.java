/*
 * Passes each Boolean an RxJava stream emits to FeedVideoShare.updateProgressFlag together with
 * the FeedVideoShare and PopupDialog captured by create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;

import rx.functions.Action1;

final class ShareProgressFlagAction implements Action1 {
    private final FeedVideoShare feedVideoShare;
    private final PopupDialog popupDialog;

    private ShareProgressFlagAction(FeedVideoShare feedVideoShare, PopupDialog popupDialog) {
        this.feedVideoShare = feedVideoShare;
        this.popupDialog = popupDialog;
    }

    public static Action1 create(FeedVideoShare feedVideoShare, PopupDialog popupDialog) {
        return new ShareProgressFlagAction(feedVideoShare, popupDialog);
    }

    @Override
    public void call(Object obj) {
        // The cast fails with ClassCastException for any item that is not a Boolean; a null item
        // passes the cast unchanged.
        FeedVideoShare.updateProgressFlag(this.feedVideoShare, this.popupDialog, (Boolean) obj);
    }
}
