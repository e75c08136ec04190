package com.lorrofen.flow.collect.holder;

import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;

/**
 * Rx action that passes a cancel-collect result to the presenter for the model it was created for.
 */
final class AlbumDetailCancelCollectAction implements rx.functions.Action1 {

    private final AlbumDetailPresenter presenter;
    private final ItemAlbumDetailModel model;

    private AlbumDetailCancelCollectAction(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static rx.functions.Action1 create(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        return new AlbumDetailCancelCollectAction(presenter, model);
    }

    @Override
    public void call(Object o) {
        // The value is unboxed as Boolean by the handler's signature, so sources must emit Boolean
        // values.
        presenter.onCancelCollectSuccess(model, (Boolean) o);
    }
}
