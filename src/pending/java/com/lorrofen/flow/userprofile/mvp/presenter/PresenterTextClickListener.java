/*
 * Click listener binding a presenter to one TextView; each click passes both, together with the
 * clicked view, to ProfileEditorPresenter.onPresenterTextClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.widget.TextView;

final class PresenterTextClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;
    /**
     * Fixed at creation, so the callback receives this same TextView on every click, separately
     * from the clicked view v.
     */
    private final TextView textView;

    private PresenterTextClickListener(ProfileEditorPresenter presenter, TextView textView) {
        this.presenter = presenter;
        this.textView = textView;
    }

    public static View.OnClickListener create(ProfileEditorPresenter presenter, TextView textView) {
        return new PresenterTextClickListener(presenter, textView);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onPresenterTextClick(presenter, textView, v);
    }
}
