/*
 * Bridges a Callback2 result to the presenter: the flag fixed at creation and the callback
 * argument, cast to Boolean, go to postDoubleClickUnlike.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

final class BooleanResultAction implements Callback2 {

    private final FeedBottomPresenter presenter;
    private final boolean flag;

    private BooleanResultAction(FeedBottomPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    public static Callback2 create(FeedBottomPresenter presenter, boolean flag) {
        return new BooleanResultAction(presenter, flag);
    }

    @Override
    public void call(Object o) {
        // The cast throws ClassCastException if the argument is not a Boolean; a null argument
        // passes through as null.
        presenter.postDoubleClickUnlike(flag, (Boolean) o);
    }
}
