/*
 * Click handler that sends the fragment, the popup dialog and the clicked view on to
 * NewSendFeedPreviewFragment.access$10200. Because the fragment and dialog are stored at creation,
 * each dialog gets its own handler. Apart from that static method, it matches the cancel and
 * confirm handlers.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class NewSendFeedPreviewDialogClickListener implements View.OnClickListener {
    private final PopupDialog dialog;
    private final NewSendFeedPreviewFragment fragment;

    private NewSendFeedPreviewDialogClickListener(NewSendFeedPreviewFragment newSendFeedPreviewFragment, PopupDialog popupDialog) {
        this.fragment = newSendFeedPreviewFragment;
        this.dialog = popupDialog;
    }

    public static View.OnClickListener create(NewSendFeedPreviewFragment newSendFeedPreviewFragment, PopupDialog popupDialog) {
        return new NewSendFeedPreviewDialogClickListener(newSendFeedPreviewFragment, popupDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NewSendFeedPreviewFragment.access$10200(this.fragment, this.dialog, view);
    }
}
