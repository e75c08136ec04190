/*
 * Turns a view click into a call to LookForFriendsMatchDialog.onContinueClick with the dialog
 * captured at creation and the clicked view; instances come only from create, because the
 * constructor is private.
 */
package com.lorrofen.flow.main.helper;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that hands the captured dialog to LookForFriendsMatchDialog.onContinueClick.
 */
final class DialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new DialogDismissClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        LookForFriendsMatchDialog.onContinueClick(dialog, view);
    }

}
