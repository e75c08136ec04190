/*
 * A single shared dismiss listener that turns each dismissal of the dialog it is attached to into
 * a cancel, by calling cancel on that dialog.
 */
package com.lorrofen.flow.share;

import android.content.DialogInterface;

final class DismissCancelListener implements DialogInterface.OnDismissListener {

    private static final DismissCancelListener instance = new DismissCancelListener();

    private DismissCancelListener() {
    }

    public static DialogInterface.OnDismissListener getInstance() {
        return instance;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.cancel();
    }
}
