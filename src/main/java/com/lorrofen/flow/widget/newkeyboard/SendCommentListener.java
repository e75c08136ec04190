/*
 * Adapts a Callback2 send event to CommentInputPresenter.sendComment. The argument is cast to
 * String, so callers must pass text or null.
 */
package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.listener.Callback2;

final class SendCommentListener implements Callback2 {

    private final CommentInputPresenter presenter;

    private SendCommentListener(CommentInputPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callback2 create(CommentInputPresenter presenter) {
        return new SendCommentListener(presenter);
    }

    @Override
    public void call(Object text) {
        presenter.sendComment((String) text);
    }
}
