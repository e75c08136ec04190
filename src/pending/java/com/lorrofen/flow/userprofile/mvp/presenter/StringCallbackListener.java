/*
 * Adapts StringResultListener results into calls to ProfileEditorPresenter.onStringCallback,
 * passing the presenter captured at creation with the result string.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.StringResultListener;

final class StringCallbackListener implements StringResultListener {

    private final ProfileEditorPresenter presenter;

    private StringCallbackListener(ProfileEditorPresenter presenter) {
        this.presenter = presenter;
    }

    public static StringResultListener create(ProfileEditorPresenter presenter) {
        return new StringCallbackListener(presenter);
    }

    @Override
    public void onResult(String field) {
        // The string is forwarded unchanged, so a null result reaches the callback as null.
        ProfileEditorPresenter.onStringCallback(presenter, field);
    }
}
