/*
 * Adapts an Rx Action1 into a call to ProfileEditorPresenter.onTextViewStringCallback, passing the
 * captured presenter, TextView and View plus the emitted value cast to String.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import rx.functions.Action1;

final class TextViewStringCallback implements Action1 {

    private final ProfileEditorPresenter presenter;
    private final TextView textView;
    private final View view;

    private TextViewStringCallback(ProfileEditorPresenter presenter, TextView textView, View view) {
        this.presenter = presenter;
        this.textView = textView;
        this.view = view;
    }

    public static Action1 create(ProfileEditorPresenter presenter, TextView textView, View view) {
        return new TextViewStringCallback(presenter, textView, view);
    }

    @Override
    public void call(Object o) {
        // Because Action1 is raw, a non-String value fails the cast with ClassCastException, while
        // null passes through as null.
        ProfileEditorPresenter.onTextViewStringCallback(presenter, textView, view, (String) o);
    }
}
