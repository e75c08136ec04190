/*
 * Click listener that PopupHelper attaches to the popup's content view, so a tap on the popup
 * content closes it; a null window makes the click a no-op.
 */
package com.lorrofen.flow.utils;

import android.view.View;
import android.widget.PopupWindow;

final class PopupClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;

    private PopupClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static View.OnClickListener create(PopupWindow popupWindow) {
        return new PopupClickListener(popupWindow);
    }

    @Override
    public void onClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
