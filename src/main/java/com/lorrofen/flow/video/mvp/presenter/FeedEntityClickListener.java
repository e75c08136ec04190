/*
 * Routes a click on a feed row to the owning presenter's openFeedDetail, passing the entity fixed
 * when the listener was made rather than whatever the row shows later.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Click listener that carries the feed entity captured at bind time into openFeedDetail.
 */
final class FeedEntityClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedDataEntity entity;

    private FeedEntityClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedDataEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; each call returns
     * a fresh listener.
     */
    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter, ItemFeedDataEntity entity) {
        return new FeedEntityClickListener(presenter, entity);
    }

    @Override
    public void onClick(View view) {
        this.presenter.openFeedDetail(this.entity);
    }
}
