/*
 * Click handler for the Cancel button of the copy/delete sheet; it does nothing except dismiss the
 * dialog it was given.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class DismissClickListener implements View.OnClickListener {
    private final PopupDialog dialog;

    private DismissClickListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PopupDialog dialog) {
        return new DismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
