package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Single-string click listener that passes the dialog, the string and the clicked view to
 * LocationDetailHelper.onBaiduMapClick.
 */
final class ForwardClickWithString implements View.OnClickListener {

    private final PopupDialog widget;
    private final String arg;

    private ForwardClickWithString(PopupDialog widget, String arg) {
        this.widget = widget;
        this.arg = arg;
    }

    public static View.OnClickListener create(PopupDialog widget, String arg) {
        return new ForwardClickWithString(widget, arg);
    }

    @Override
    public void onClick(View view) {
        LocationDetailHelper.onBaiduMapClick(widget, arg, view);
    }
}
