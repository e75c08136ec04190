/*
 * Provides an OnClickListener that closes one PopupDialog, built only through the static create
 * factory because the constructor is private.
 */
package com.lorrofen.flow.bibi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Holds only the dialog, no activity; each click dismisses the dialog.
 */
final class SchoolBibiMainActivityCancelClickListener implements OnClickListener {

    private final PopupDialog dialog;

    private SchoolBibiMainActivityCancelClickListener(PopupDialog popupDialog) {
        this.dialog = popupDialog;
    }

    public static OnClickListener create(PopupDialog popupDialog) {
        return new SchoolBibiMainActivityCancelClickListener(popupDialog);
    }

    @Override
    public void onClick(View view) {
        // The clicked view argument is ignored; only the captured dialog is affected, and nothing
        // else runs on click.
        this.dialog.dismiss();
    }
}
