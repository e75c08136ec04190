/*
 * Click handler for the save sheet's Cancel button; it only dismisses the dialog it was created
 * with, and the save path is never started.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class CancelClickListener implements View.OnClickListener {

    private final PopupDialog dialog;

    private CancelClickListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PopupDialog dialog) {
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
