package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

/**
 * Cover click listener forwarding the bound model to access$11200.
 */
final class VideoCoverClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedVideoContentModel model;

    private VideoCoverClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        return new VideoCoverClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        ItemFeedVideoContentPresenter.access$11200(this.presenter, this.model, view);
    }
}
