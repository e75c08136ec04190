package com.lorrofen.flow.collect.holder;

import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;

/**
 * Rx action that sends a collect-button click to the presenter together with the model it was
 * created for.
 */
final class AlbumDetailCollectClickAction implements rx.functions.Action1 {

    private final AlbumDetailPresenter presenter;
    private final ItemAlbumDetailModel model;

    private AlbumDetailCollectClickAction(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static rx.functions.Action1 create(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        return new AlbumDetailCollectClickAction(presenter, model);
    }

    @Override
    public void call(Object o) {
        // The emitted value is cast to Void, so the source must emit null or Void values, or the
        // cast throws.
        presenter.onCollectClick(model, (Void) o);
    }
}
