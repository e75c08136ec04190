/*
 * Dismisses one popup dialog when the view it is attached to is tapped; the dialog is fixed at
 * creation.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener over a popup dialog; the click dismisses the dialog.
 */
final class WidgetClickListener implements View.OnClickListener {
    private final PopupDialog dialog;

    private WidgetClickListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each call builds a new listener for the given dialog.
     */
    public static View.OnClickListener create(PopupDialog dialog) {
        return new WidgetClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
