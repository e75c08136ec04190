/*
 * Forwards clicks to the static FeedVideoShare.handleHolderClick with only the captured
 * PopupDialog and the clicked view; unlike its sibling listeners, it holds no FeedVideoShare
 * instance.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareHolderClickListener2 implements View.OnClickListener {
    private final PopupDialog popupDialog;

    private ShareHolderClickListener2(PopupDialog popupDialog) {
        this.popupDialog = popupDialog;
    }

    public static View.OnClickListener create(PopupDialog popupDialog) {
        return new ShareHolderClickListener2(popupDialog);
    }

    @Override
    public void onClick(View view) {
        FeedVideoShare.handleHolderClick(this.popupDialog, view);
    }
}
