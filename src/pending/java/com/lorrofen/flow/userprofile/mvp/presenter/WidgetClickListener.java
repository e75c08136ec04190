/*
 * Click listener holding only a PopupDialog; each click hands it and the clicked view to the
 * static ProfileEditorPresenter.onWidgetClick, with no presenter involved.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class WidgetClickListener implements View.OnClickListener {

    private final PopupDialog widget;

    private WidgetClickListener(PopupDialog widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(PopupDialog widget) {
        return new WidgetClickListener(widget);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onWidgetClick(widget, v);
    }
}
