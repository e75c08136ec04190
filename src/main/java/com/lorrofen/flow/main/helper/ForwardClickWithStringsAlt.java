/*
 * Click listener that captures a popup dialog and three strings when created. On each click it
 * passes them, with the clicked view, to LocationDetailHelper.onTencentMapClick.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Same shape as ForwardClickWithStrings, but it routes to onTencentMapClick, so the two
 * cannot be swapped without changing which handler runs.
 */
final class ForwardClickWithStringsAlt implements View.OnClickListener {

    private final PopupDialog widget;
    private final String firstArg;
    private final String secondArg;
    private final String thirdArg;

    private ForwardClickWithStringsAlt(PopupDialog widget, String firstArg, String secondArg, String thirdArg) {
        this.widget = widget;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * The factory returns only the View.OnClickListener interface. The four captured values stay
     * fixed for the listener's lifetime.
     */
    public static View.OnClickListener create(PopupDialog widget, String firstArg, String secondArg, String thirdArg) {
        return new ForwardClickWithStringsAlt(widget, firstArg, secondArg, thirdArg);
    }

    @Override
    public void onClick(View view) {
        LocationDetailHelper.onTencentMapClick(widget, firstArg, secondArg, thirdArg, view);
    }
}
