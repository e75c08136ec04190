/*
 * Callback2 adapter that passes each result, cast to FeedLikeResponse.FeedLikeData, to the
 * presenter's postDoubleClickLike.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.FeedLikeResponse;
import com.lorrofen.flow.listener.Callback2;

final class FeedLikeAction implements Callback2 {

    private final FeedBottomPresenter presenter;

    private FeedLikeAction(FeedBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callback2 create(FeedBottomPresenter presenter) {
        return new FeedLikeAction(presenter);
    }

    @Override
    public void call(Object o) {
        // A result of another type throws ClassCastException; null reaches the presenter
        // unchanged.
        presenter.postDoubleClickLike((FeedLikeResponse.FeedLikeData) o);
    }
}
