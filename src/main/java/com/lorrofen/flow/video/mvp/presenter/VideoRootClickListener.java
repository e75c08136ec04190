/*
 * Opens comments for the feed when the card root is tapped, passing the flag true, where
 * FeedMoreClickListener passes false.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

/**
 * Root-view click listener opening the bound model's comments through itemListener.
 */
final class VideoRootClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedVideoContentModel model;

    private VideoRootClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        return new VideoRootClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        // With no itemListener set the tap does nothing. The feed is read from the model at click
        // time, so it follows later changes to that model.
        if (this.presenter.itemListener != null) {
            this.presenter.itemListener.openComment(model.getItemFeedData(), true, model.getFeedPageType());
        }
    }
}
