/*
 * Adapts an Rx Action2 into a call to ProfileEditorPresenter.onTextPair, passing the captured
 * presenter and TextView with both values cast to String.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.widget.TextView;

import rx.functions.Action2;

final class TextPairCallback implements Action2 {

    private final ProfileEditorPresenter presenter;
    private final TextView textView;

    private TextPairCallback(ProfileEditorPresenter presenter, TextView textView) {
        this.presenter = presenter;
        this.textView = textView;
    }

    public static Action2 create(ProfileEditorPresenter presenter, TextView textView) {
        return new TextPairCallback(presenter, textView);
    }

    @Override
    public void call(Object o1, Object o2) {
        // The raw Action2 takes Objects, so a non-String argument throws ClassCastException before
        // the presenter is reached.
        ProfileEditorPresenter.onTextPair(presenter, textView, (String)o1, (String) o2);
    }
}
