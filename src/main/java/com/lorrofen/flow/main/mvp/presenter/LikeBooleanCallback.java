package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

/**
 * Adapts a Callback2 to ItemFeedDetailBottomPresenter.onDislikeResult, carrying the presenter and
 * the like state captured at creation; the value must be a Boolean.
 */
final class LikeBooleanCallback implements Callback2 {
    private final ItemFeedDetailBottomPresenter presenter;
    private final boolean liked;

    private LikeBooleanCallback(ItemFeedDetailBottomPresenter presenter, boolean liked) {
        this.presenter = presenter;
        this.liked = liked;
    }

    public static Callback2 create(ItemFeedDetailBottomPresenter presenter, boolean liked) {
        return new LikeBooleanCallback(presenter, liked);
    }

    @Override
    public void call(Object value) {
        presenter.onDislikeResult(liked, (Boolean) value);
    }
}
