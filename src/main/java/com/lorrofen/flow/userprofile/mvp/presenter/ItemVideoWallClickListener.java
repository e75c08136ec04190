/*
 * Click listener for one video wall tile that captures the presenter, the feed entity and the
 * model, and passes them, along with the tapped view, to ItemVideoWallPresenter.openFeedDetail.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.userprofile.mvp.model.ItemVideoWallModel;

final class ItemVideoWallClickListener implements View.OnClickListener {
    private final ItemVideoWallPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemVideoWallModel model;

    private ItemVideoWallClickListener(ItemVideoWallPresenter presenter, ItemFeedDataEntity entity, ItemVideoWallModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(ItemVideoWallPresenter presenter, ItemFeedDataEntity entity, ItemVideoWallModel model) {
        return new ItemVideoWallClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View v) {
        // The entity and model are the ones from the bind that built this listener.
        ItemVideoWallPresenter.openFeedDetail(presenter, entity, model, v);
    }
}
