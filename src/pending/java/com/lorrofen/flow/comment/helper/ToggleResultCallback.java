/*
 * Callback2 that forwards a Boolean result, with the stored helper and inner callback, to
 * Level2CommentHelper.onToggleResult.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.listener.Callback2;

final class ToggleResultCallback implements Callback2 {

    private final Level2CommentHelper helper;
    private final Callback2 callback;

    private ToggleResultCallback(Level2CommentHelper helper, Callback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    public static Callback2 create(Level2CommentHelper helper, Callback2 callback) {
        return new ToggleResultCallback(helper, callback);
    }

    @Override
    public void call(Object param) {
        // A non-Boolean argument fails the cast; the inner callback is passed on, not called here.
        Level2CommentHelper.onToggleResult(helper, callback, (Boolean) param);
    }
}
