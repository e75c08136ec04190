/*
 * Click listener capturing a presenter, a TextView and a PopupDialog; each click forwards them
 * with the clicked view to ProfileEditorPresenter.onTextWidgetClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class TextWidgetClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;
    private final TextView textView;
    private final PopupDialog widget;

    private TextWidgetClickListener(ProfileEditorPresenter presenter, TextView textView,
            PopupDialog widget) {
        this.presenter = presenter;
        this.textView = textView;
        this.widget = widget;
    }

    /**
     * Builds a new listener per call; the arguments are kept as given without null checks, so
     * whatever is passed reaches the callback on click.
     */
    public static View.OnClickListener create(ProfileEditorPresenter presenter, TextView textView,
            PopupDialog widget) {
        return new TextWidgetClickListener(presenter, textView,
                widget);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onTextWidgetClick(presenter, textView, widget, v);
    }
}
