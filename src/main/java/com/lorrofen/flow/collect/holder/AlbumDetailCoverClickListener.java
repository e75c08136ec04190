package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;

/**
 * Follow-button click listener; it binds the presenter and model at creation so followUser
 * receives the model of the clicked item.
 */
final class AlbumDetailCoverClickListener implements View.OnClickListener {

    private final AlbumDetailPresenter presenter;
    private final ItemAlbumDetailModel model;

    private AlbumDetailCoverClickListener(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        return new AlbumDetailCoverClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on as well, so the handler can use the exact view that was
        // tapped.
        presenter.followUser(model, view);
    }
}
