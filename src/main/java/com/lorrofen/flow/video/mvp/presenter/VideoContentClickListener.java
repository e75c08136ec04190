/*
 * Forwards a tap to the presenter's showGoodsDialog with the model captured when the listener was
 * created, so the dialog gets that model even if the presenter later binds another.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

/**
 * Click listener that passes the bound model to showGoodsDialog.
 */
final class VideoContentClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedVideoContentModel model;

    private VideoContentClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    /**
     * The private constructor makes this factory the only way to build one.
     */
    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        return new VideoContentClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        this.presenter.showGoodsDialog(model);
    }
}
