package com.lorrofen.flow.main.mvp.presenter;

import rx.functions.Action2;

/**
 * Expects a String and a boolean, passed to updateFeedState; other argument types throw
 * ClassCastException.
 */
final class CommentAdapterUpdateAction implements Action2 {

    private final ItemFeedDetailBottomPresenter presenter;

    private CommentAdapterUpdateAction(ItemFeedDetailBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action2 create(ItemFeedDetailBottomPresenter presenter) {
        return new CommentAdapterUpdateAction(presenter);
    }

    @Override
    public void call(Object feedId, Object isPrivate) {
        presenter.commentAdapter.updateFeedState((String) feedId,(boolean) isPrivate);
    }
}
