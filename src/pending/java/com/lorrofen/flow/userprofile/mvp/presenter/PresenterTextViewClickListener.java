/*
 * Click listener carrying a presenter, a TextView and a second View; each click forwards those
 * three and the clicked view to ProfileEditorPresenter.onPresenterTextViewClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.widget.TextView;

final class PresenterTextViewClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;
    private final TextView textView;
    /**
     * Passed before the clicked view v, so the callback gets two View arguments in that order.
     */
    private final View view;

    private PresenterTextViewClickListener(ProfileEditorPresenter presenter, TextView textView, View view) {
        this.presenter = presenter;
        this.textView = textView;
        this.view = view;
    }

    public static View.OnClickListener create(ProfileEditorPresenter presenter, TextView textView,
            View view) {
        return new PresenterTextViewClickListener(presenter, textView, view);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onPresenterTextViewClick(presenter, textView, view, v);
    }
}
