/*
 * Click listener that closes the dialog held in the given ShareHandler's package-private dialog
 * field; the field is read at click time, not when the listener is created.
 */
package com.lorrofen.flow.ioc;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    private final ShareHandler handler;

    private DismissOnClickListener(ShareHandler handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(ShareHandler handler) {
        return new DismissOnClickListener(handler);
    }

    @Override
    public void onClick(View view) {
        handler.dialog.dismiss();
    }
}
