/*
 * Click listener binding a presenter and a TextView; each click passes both with the clicked view
 * to ProfileEditorPresenter.onTextViewClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.widget.TextView;

final class TextViewClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;
    private final TextView textView;

    private TextViewClickListener(ProfileEditorPresenter presenter, TextView textView) {
        this.presenter = presenter;
        this.textView = textView;
    }

    /**
     * Each call builds a new listener, so separate TextViews get separate bindings.
     */
    public static View.OnClickListener create(ProfileEditorPresenter presenter, TextView textView) {
        return new TextViewClickListener(presenter, textView);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onTextViewClick(presenter, textView, v);
    }
}
