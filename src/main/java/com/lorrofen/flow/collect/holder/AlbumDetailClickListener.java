package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;

/**
 * Click listener holding a presenter and model, so each bound item's click goes to the presenter's
 * editAlbum with that item's model and the clicked view.
 */
final class AlbumDetailClickListener implements View.OnClickListener {

    private final AlbumDetailPresenter presenter;
    private final ItemAlbumDetailModel model;

    private AlbumDetailClickListener(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    /**
     * Returns a new listener on each call; nothing is cached or shared between items.
     */
    public static View.OnClickListener create(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        return new AlbumDetailClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        presenter.editAlbum(model, view);
    }
}
