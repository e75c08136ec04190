/*
 * Rx action that, on any emission, first plays the presenter's like animation and then likes the
 * captured model with the flag true. It calls likeFeed whatever the current liked state and never
 * calls cancelLike.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import rx.functions.Action1;

/**
 * Rx action that plays the like animation and likes the captured model; its item is ignored.
 */
final class VideoContentSubscriber implements Action1 {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedVideoContentModel model;

    private VideoContentSubscriber(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(ItemFeedVideoContentPresenter presenter, ItemFeedVideoContentModel model) {
        return new VideoContentSubscriber(presenter, model);
    }

    @Override
    public void call(Object unused) {
        this.presenter.playLikeAnimation();
        this.presenter.likeFeed(model, true);
    }
}
