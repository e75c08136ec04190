/*
 * Click action for the bottom bar's text input button. It makes the comment KeyboardView visible
 * (the presenter constructor hides it), gives its input focus, and tags the comment source as
 * bottom_comment, distinct from the then_comment tag used by the comment count button.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.widget.newkeyboard.KeyboardView;

import rx.functions.Action1;

final class ShowKeyboardAction implements Action1 {

    private final ItemFeedDetailBottomPresenter presenter;
    private final KeyboardView keyboard;

    private ShowKeyboardAction(ItemFeedDetailBottomPresenter presenter, KeyboardView keyboard) {
        this.presenter = presenter;
        this.keyboard = keyboard;
    }

    public static Action1 create(ItemFeedDetailBottomPresenter presenter, KeyboardView keyboard) {
        return new ShowKeyboardAction(presenter, keyboard);
    }

    @Override
    public void call(Object o) {
        keyboard.setVisibility(View.VISIBLE);
        keyboard.setInputFocus(true);
        presenter.keyboardHelper.setFeedSource("bottom_comment");
    }
}
