/*
 * Runnable that closes its captured popup when run. CollectFollowStateHelper.setSpecialFollowState
 * posts one 200 ms after updating the special-follow view.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class SpecialFollowToastDismissTask implements Runnable {
    private final PopupDialog dialog;

    private SpecialFollowToastDismissTask(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(PopupDialog dialog) {
        return new SpecialFollowToastDismissTask(dialog);
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
