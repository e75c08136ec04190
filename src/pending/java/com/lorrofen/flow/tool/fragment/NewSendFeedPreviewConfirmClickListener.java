/*
 * Click handler that passes the fragment, the popup dialog and the clicked view to
 * NewSendFeedPreviewFragment.access$10400. The fragment and dialog are captured when the handler
 * is made, so one instance belongs to one dialog. Only the static method it calls sets it apart
 * from the cancel and dialog handlers.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class NewSendFeedPreviewConfirmClickListener implements View.OnClickListener {
    private final PopupDialog dialog;
    private final NewSendFeedPreviewFragment fragment;

    private NewSendFeedPreviewConfirmClickListener(NewSendFeedPreviewFragment newSendFeedPreviewFragment, PopupDialog popupDialog) {
        this.fragment = newSendFeedPreviewFragment;
        this.dialog = popupDialog;
    }

    public static View.OnClickListener create(NewSendFeedPreviewFragment newSendFeedPreviewFragment, PopupDialog popupDialog) {
        return new NewSendFeedPreviewConfirmClickListener(newSendFeedPreviewFragment, popupDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NewSendFeedPreviewFragment.access$10400(this.fragment, this.dialog, view);
    }
}
