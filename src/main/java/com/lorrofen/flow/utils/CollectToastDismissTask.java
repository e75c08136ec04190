/*
 * Runnable that closes the popup captured at creation. CollectFollowStateHelper.setCollectState
 * posts one with a 200 ms delay after showing the collect state.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class CollectToastDismissTask implements Runnable {
    private final PopupDialog dialog;

    private CollectToastDismissTask(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(PopupDialog dialog) {
        return new CollectToastDismissTask(dialog);
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
