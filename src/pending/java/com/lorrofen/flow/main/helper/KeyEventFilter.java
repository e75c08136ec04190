/*
 * Adapts CommentInputHelper.handleKeyEvent to an untyped RxJava Func1 bound to one helper; call
 * casts each item to KeyEvent and returns whatever the handler returns.
 */
package com.lorrofen.flow.main.helper;

import android.view.KeyEvent;

final class KeyEventFilter implements rx.functions.Func1 {
    private final CommentInputHelper owner;

    private KeyEventFilter(CommentInputHelper owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 of(CommentInputHelper owner) {
        return new KeyEventFilter(owner);
    }

    @Override
    public Object call(Object event) {
        // Any item that is not a KeyEvent fails the cast with a ClassCastException.
        return CommentInputHelper.handleKeyEvent(owner, (KeyEvent)event);
    }
}
