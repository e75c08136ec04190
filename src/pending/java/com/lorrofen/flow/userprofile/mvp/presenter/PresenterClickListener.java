/*
 * Click listener that holds a single presenter and, on each click, hands it and the clicked view
 * to ProfileEditorPresenter.onPresenterClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

final class PresenterClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;

    private PresenterClickListener(ProfileEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ProfileEditorPresenter presenter) {
        return new PresenterClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onPresenterClick(presenter, v);
    }
}
