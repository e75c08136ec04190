/*
 * Passes focus changes on the search edit text to the callback currently set on
 * FollowSearchPresenter. The field is read on every event, and the change is ignored when no
 * callback is set.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {

    private final FollowSearchPresenter presenter;

    private SearchFocusListener(FollowSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnFocusChangeListener create(FollowSearchPresenter presenter) {
        return new SearchFocusListener(presenter);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (presenter.focusListener != null) {
            presenter.focusListener.call(hasFocus);
        }
    }

}
