/*
 * Binds the presenter and item model at creation and forwards a collect result to
 * onCollectSuccess, so the presenter knows which item the result belongs to.
 */
package com.lorrofen.flow.collect.holder;

import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;
import com.lorrofen.flow.data.model.main.response.CollectResponse;

final class AlbumDetailCollectAction implements com.lorrofen.flow.listener.Callback2 {

    private final AlbumDetailPresenter presenter;
    private final ItemAlbumDetailModel model;

    private AlbumDetailCollectAction(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static com.lorrofen.flow.listener.Callback2 create(AlbumDetailPresenter presenter, ItemAlbumDetailModel model) {
        return new AlbumDetailCollectAction(presenter, model);
    }

    @Override
    public void call(Object o) {
        // The argument must be a CollectResponse or null; any other type fails this cast with a
        // ClassCastException.
        presenter.onCollectSuccess(model, (CollectResponse) o);
    }
}
