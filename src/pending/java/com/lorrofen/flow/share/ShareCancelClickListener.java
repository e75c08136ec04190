/*
 * Forwards a click to ShareController.onShareCancelClick with the captured controller and
 * PopupDialog plus the clicked view. Construction goes only through create.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareCancelClickListener implements View.OnClickListener {
    private final ShareController owner;
    private final PopupDialog dialog;

    private ShareCancelClickListener(final ShareController owner, final PopupDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(final ShareController owner, final PopupDialog dialog) {
        return new ShareCancelClickListener(owner, dialog);
    }

    @Override
    public void onClick(final View v) {
        com.lorrofen.flow.share.ShareController.onShareCancelClick(owner, dialog, v);
    }
}
