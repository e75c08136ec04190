package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener that holds a dialog and three strings and hands them, plus the clicked view, to
 * LocationDetailHelper.onGoogleMapClick when clicked.
 */
final class ForwardClickWithStrings implements View.OnClickListener {

    private final PopupDialog widget;
    private final String firstArg;
    private final String secondArg;
    private final String thirdArg;

    private ForwardClickWithStrings(PopupDialog widget, String firstArg, String secondArg, String thirdArg) {
        this.widget = widget;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Returns a fresh listener on every call, so each bound view keeps its own captured values.
     */
    public static View.OnClickListener create(PopupDialog widget, String firstArg, String secondArg, String thirdArg) {
        return new ForwardClickWithStrings(widget, firstArg, secondArg, thirdArg);
    }

    @Override
    public void onClick(View view) {
        LocationDetailHelper.onGoogleMapClick(widget, firstArg, secondArg, thirdArg, view);
    }
}
