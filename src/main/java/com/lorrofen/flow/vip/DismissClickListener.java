/*
 * Click listener for the close icon of the payment sheet; it only dismisses the given PopupDialog
 * and leaves any order or payment state untouched.
 */
package com.lorrofen.flow.vip;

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
