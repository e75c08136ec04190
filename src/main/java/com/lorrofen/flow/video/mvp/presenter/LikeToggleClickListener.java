/*
 * Lets one tap undo or add a like by asking the presenter; the entity reference is read at click
 * time, so a flag changed on that same object after binding is seen.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

/**
 * Like click listener; it unlikes when the entity captured at creation is liked, else likes the
 * model.
 */
final class LikeToggleClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    /**
     * Consulted only for the liked flag; it is never passed on.
     */
    private final ItemFeedDataEntity entity;
    private final ItemFeedVideoContentModel model;

    private LikeToggleClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedDataEntity entity,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter,
            ItemFeedDataEntity entity,
            ItemFeedVideoContentModel model) {
        return new LikeToggleClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        // The second argument of likeFeed is false here; VideoContentSubscriber passes true after
        // playing the like animation.
        if (this.entity.isFeedLikeFlag()) {
            this.presenter.cancelLike(model);
        } else {
            this.presenter.likeFeed(model, false);
        }
    }
}
