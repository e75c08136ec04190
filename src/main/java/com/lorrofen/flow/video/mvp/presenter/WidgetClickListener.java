package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener over a popup dialog; the click dismisses the dialog.
 */
final class WidgetClickListener implements View.OnClickListener {
    private final PopupDialog widget;

    private WidgetClickListener(PopupDialog widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(PopupDialog widget) {
        return new WidgetClickListener(widget);
    }

    @Override
    public void onClick(View view) {
        this.widget.dismiss();
    }
}
