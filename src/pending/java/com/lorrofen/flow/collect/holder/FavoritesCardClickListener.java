/*
 * Routes a click on a favorites card to the presenter's modifyName, passing the model captured at
 * creation and the clicked view.
 */
package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.model.ItemFavoritesDetailModel;

final class FavoritesCardClickListener implements View.OnClickListener {
    private final FavoritesDetailPresenter presenter;
    private final ItemFavoritesDetailModel model;

    private FavoritesCardClickListener(FavoritesDetailPresenter presenter, ItemFavoritesDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(FavoritesDetailPresenter presenter, ItemFavoritesDetailModel model) {
        // Keeps the presenter and model from the bind that created it; a rebind installs a new
        // listener.
        return new FavoritesCardClickListener(presenter, model);
    }

    @Override
    public void onClick(View v) {
        presenter.modifyName(model, v);
    }
}
