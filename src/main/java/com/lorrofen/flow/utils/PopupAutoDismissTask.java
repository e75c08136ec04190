/*
 * Delayed task that PopupHelper posts to close its popup three seconds after showing it; it does
 * nothing when built with a null window.
 */
package com.lorrofen.flow.utils;

import android.widget.PopupWindow;

final class PopupAutoDismissTask implements Runnable {

    private final PopupWindow popupWindow;

    private PopupAutoDismissTask(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static Runnable create(PopupWindow pw) {
        return new PopupAutoDismissTask(pw);
    }

    @Override
    public void run() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
