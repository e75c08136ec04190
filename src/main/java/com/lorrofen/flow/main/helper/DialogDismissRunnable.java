package com.lorrofen.flow.main.helper;

import android.app.Dialog;

/**
 * Runnable that passes the captured dialog to LookForFriendsMatchDialog.dismissDialog when run,
 * for example when posted with a delay.
 */
final class DialogDismissRunnable implements Runnable {

    private final Dialog dialog;

    private DialogDismissRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(Dialog dialog) {
        return new DialogDismissRunnable(dialog);
    }

    @Override
    public void run() {
        LookForFriendsMatchDialog.dismissDialog(dialog);
    }

}
