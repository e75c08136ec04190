/*
 * Click listener bound to one PopupDialog. Each click calls the static
 * SchoolBibiPicShare.closeShare with that dialog and the clicked view, so one listener serves one
 * dialog.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareDialogClickListener2 implements View.OnClickListener {
    private final PopupDialog dialog;

    private ShareDialogClickListener2(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PopupDialog dialog) {
        return new ShareDialogClickListener2(dialog);
    }

    @Override
    public void onClick(android.view.View view) {
        SchoolBibiPicShare.closeShare(dialog, view);
    }
}
