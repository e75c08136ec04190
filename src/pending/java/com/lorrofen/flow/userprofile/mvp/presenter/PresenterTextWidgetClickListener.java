/*
 * Click listener that captures a presenter, a TextView and a PopupDialog, then on each click
 * forwards them with the clicked view to ProfileEditorPresenter.onPresenterTextWidgetClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class PresenterTextWidgetClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;
    private final TextView textView;
    private final PopupDialog widget;

    private PresenterTextWidgetClickListener(ProfileEditorPresenter presenter, TextView textView,
            PopupDialog widget) {
        this.presenter = presenter;
        this.textView = textView;
        this.widget = widget;
    }

    /**
     * Creates a new listener per call; the three arguments are stored as given without checks, so
     * nulls reach the callback unchanged.
     */
    public static View.OnClickListener create(ProfileEditorPresenter presenter, TextView textView,
            PopupDialog widget) {
        return new PresenterTextWidgetClickListener(presenter, textView,
                widget);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onPresenterTextWidgetClick(presenter, textView, widget, v);
    }
}
