/*
 * Click handler for a music wall cell. It opens MusicFeedDetailActivity for the entry's origin
 * music ID and the model's user ID, using the presenter's view as the context.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemMusicDataEntity;
import com.lorrofen.flow.search.activity.MusicFeedDetailActivity;
import com.lorrofen.flow.userprofile.mvp.model.ItemMusicWallModel;

final class MusicWallClickListener implements View.OnClickListener {
    private final MusicWallPresenter presenter;
    private final ItemMusicDataEntity entity;
    private final ItemMusicWallModel model;

    private MusicWallClickListener(MusicWallPresenter presenter, ItemMusicDataEntity entity, ItemMusicWallModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(MusicWallPresenter presenter, ItemMusicDataEntity entity, ItemMusicWallModel model) {
        return new MusicWallClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        // The entity and model are captured when the cell is bound. MusicWallPresenter.bindModel
        // installs a new listener on each bind, so a recycled cell opens the item it currently
        // shows.
        MusicFeedDetailActivity.start(presenter.view.getContext(), entity.getOriginMusicId(), model.getUserId(), true);
    }
}
