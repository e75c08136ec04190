/*
 * Forwards a click on an album card to its presenter, which opens that album's detail screen.
 */
package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.model.AlbumCollectListModel;

final class AlbumCardClickListener implements View.OnClickListener {
    private final AlbumCollectPresenter presenter;
    private final AlbumCollectListModel model;

    private AlbumCardClickListener(AlbumCollectPresenter presenter, AlbumCollectListModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(AlbumCollectPresenter presenter, AlbumCollectListModel model) {
        // Keeps the presenter and model from the bind that created it; a rebind installs a new
        // listener.
        return new AlbumCardClickListener(presenter, model);
    }

    @Override
    public void onClick(View v) {
        presenter.openAlbumDetail(model, v);

    }
}
