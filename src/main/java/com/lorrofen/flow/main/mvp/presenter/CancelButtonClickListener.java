/*
 * Click listener for the cancel button of the save-picture action sheet; a click only dismisses
 * the dialog it was created with, and nothing is saved.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class CancelButtonClickListener implements View.OnClickListener {

    private final PopupDialog dialog;

    private CancelButtonClickListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PopupDialog dialog) {
        return new CancelButtonClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
