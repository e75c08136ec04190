/*
 * Shows a short-lived hint popup below an anchor view, offset by txX and txY. It closes on any
 * touch, on a click on its content, or after three seconds, and each path calls dismiss, which
 * reaches the caller's dismiss listener.
 */
package com.lorrofen.flow.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;

public class PopupHelper {

    public static void showPopupWindow(View anchorView, int txX, int txY, int layoutId, PopupWindow.OnDismissListener dismissListener) {
        View contentView =  ViewUtils.inflateLayoutFromApp(layoutId);
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        // A null anchor means the popup is built but never shown and no listeners are attached.
        if (anchorView != null) {
            popupWindow.showAsDropDown(anchorView, txX, txY);
            popupWindow.setOnDismissListener(dismissListener);
            popupWindow.setTouchInterceptor(PopupTouchInterceptor.create(popupWindow));
            ThreadUtils2.postDelayed(PopupAutoDismissTask.create(popupWindow), 3000L);
            contentView.setOnClickListener(PopupClickListener.create(popupWindow));
        }
    }
}
