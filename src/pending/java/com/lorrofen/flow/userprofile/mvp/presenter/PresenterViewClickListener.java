/*
 * Click listener holding only a presenter; each click calls
 * ProfileEditorPresenter.onPresenterViewClick with it and the clicked view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

final class PresenterViewClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;

    private PresenterViewClickListener(ProfileEditorPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a fresh instance per call rather than a shared one.
     */
    public static View.OnClickListener create(ProfileEditorPresenter presenter) {
        return new PresenterViewClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onPresenterViewClick(presenter, v);
    }
}
