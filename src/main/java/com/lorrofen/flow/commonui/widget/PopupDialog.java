/*
 * Static factories that wrap a view in a dialog that cancels on outside touch, unless
 * showWithHeight is told otherwise, then size and place the window and show it. Window layouts are
 * full width at the bottom, a third of the width at full height on the right, or centred at the
 * bottom with a caller-given height. Each shows the dialog only when getWindow() returns a window,
 * yet returns the dialog either way.
 */
package com.lorrofen.flow.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.R;

public class PopupDialog extends Dialog {


    /**
     * Private, so dialogs come only from the static factories.
     */
    private PopupDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static PopupDialog show(Context context, View view) {
        // Same as showWithStyle, using the BottomDialog style.
        return showWithStyle(context, view, R.style.BottomDialog);
    }

    public static PopupDialog showWithStyle(Context context, View view, int stateStyle) {
        final PopupDialog popupDialog = new PopupDialog(context, stateStyle);
        popupDialog.setContentView(view);
        popupDialog.setCanceledOnTouchOutside(true);
        final Window window = popupDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Only the width is forced; the height is left as the theme and content set it.
            wl.width = ViewUtils.getScreenWidth(context);
            window.setAttributes(wl);
            // Shown after setAttributes, so the first layout of the window already uses the new
            // size and gravity.
            popupDialog.show();
        }
        return popupDialog;
    }

    public static PopupDialog showAtRight(Context context, View view, int stateStyle) {
        final PopupDialog popupDialog = new PopupDialog(context, stateStyle);
        popupDialog.setContentView(view);
        popupDialog.setCanceledOnTouchOutside(true);
        final Window window = popupDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.RIGHT);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Example: a 1080 by 1920 screen gives a panel 360 px wide and 1920 px tall at the
            // right. Integer division drops any remainder.
            wl.height = ViewUtils.getScreenHeight(context);
            wl.width = ViewUtils.getScreenWidth(context)/3;
            window.setAttributes(wl);
            popupDialog.show();
        }
        return popupDialog;
    }

    public static PopupDialog showWithListener(Context context, View view, int stateStyle, @Nullable DialogInterface.OnShowListener listener, int height) {
        final PopupDialog popupDialog = new PopupDialog(context, stateStyle);
        popupDialog.setContentView(view);
        popupDialog.setCanceledOnTouchOutside(true);
        // The listener may be null. It is attached before show so it also covers this first
        // showing.
        popupDialog.setOnShowListener(listener);
        final Window window = popupDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // The width comes from getAppScreenWidth, which takes no context, unlike the first two
            // factories. The height is copied straight into the layout params.
            wl.width = ViewUtils.getAppScreenWidth();
            wl.height = height;
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            window.setAttributes(wl);
            popupDialog.show();
        }
        return popupDialog;
    }


    public static PopupDialog showWithHeight(Context context, View view, int height, boolean isCanceledOnTouchOutside) {
        // The style is always BottomDialog; outside-touch cancelling follows the argument.
        final PopupDialog popupDialog = new PopupDialog(context, R.style.BottomDialog);
        popupDialog.setContentView(view);
        popupDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        final Window window = popupDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewUtils.getAppScreenWidth();
            wl.height = height;
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            window.setAttributes(wl);
            popupDialog.show();
        }
        return popupDialog;
    }

}
