package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

/**
 * Author click listener passing entity and model, both captured at creation, to access$11500.
 */
final class AuthorClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemFeedVideoContentModel model;

    private AuthorClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedDataEntity entity,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter,
            ItemFeedDataEntity entity,
            ItemFeedVideoContentModel model) {
        return new AuthorClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        if (this.entity.isFeedLikeFlag()) {
            this.presenter.cancelLike(model);
        } else {
            this.presenter.likeFeed(model, false);
        }
    }
}
