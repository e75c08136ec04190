/*
 * Touch interceptor that closes the popup on the first touch event of any kind; returning false
 * lets the popup still handle that event as usual.
 */
package com.lorrofen.flow.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupTouchInterceptor implements View.OnTouchListener {

    private final PopupWindow popupWindow;

    private PopupTouchInterceptor(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static View.OnTouchListener create(PopupWindow popupWindow) {
        return new PopupTouchInterceptor(popupWindow);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        return false;
    }
}
