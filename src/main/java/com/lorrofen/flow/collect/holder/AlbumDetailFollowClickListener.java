package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;

/**
 * Follow-button click listener; it binds the presenter and model at creation so followUser
 * receives the model of the clicked item.
 */
final class AlbumDetailFollowClickListener implements View.OnClickListener {

    private final AlbumDetailPresenter presenter;
    private final ItemAlbumDetailModel model;

    private AlbumDetailFollowClickListener(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        return new AlbumDetailFollowClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on as well, so the handler can use the exact view that was
        // tapped.
        presenter.followUser(model, view);
    }
}
