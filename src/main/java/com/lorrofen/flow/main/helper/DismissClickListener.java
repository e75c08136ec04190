/*
 * Click handler that only closes the given popup dialog; the map chooser uses it for its cancel
 * button.
 */
package com.lorrofen.flow.main.helper;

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
