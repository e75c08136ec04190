package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * Adapts a Callback2 to ItemFeedDetailBottomPresenter.onLikeResult; the callback value is cast
 * to FeedLikeData, so any other type throws ClassCastException.
 */
final class FeedLikeCallback implements Callback2 {
    private final ItemFeedDetailBottomPresenter presenter;

    private FeedLikeCallback(ItemFeedDetailBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callback2 create(ItemFeedDetailBottomPresenter presenter) {
        return new FeedLikeCallback(presenter);
    }

    @Override
    public void call(Object value) {
        presenter.onLikeResult((FeedLikeResponse.FeedLikeData) value);
    }
}
