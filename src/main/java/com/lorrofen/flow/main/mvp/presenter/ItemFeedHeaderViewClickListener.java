/*
 * Click listener that sends a tap to the header presenter's static onSchoolNameClick with the
 * stored presenter and model and the tapped view; the model is fixed at construction, so a
 * listener kept across a rebind still refers to the earlier item.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

final class ItemFeedHeaderViewClickListener implements View.OnClickListener {

    private final ItemFeedHeaderPresenter presenter;
    private final ItemFeedHeaderModel model;

    private ItemFeedHeaderViewClickListener(ItemFeedHeaderPresenter presenter,
                                             ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedHeaderPresenter presenter,
                                               ItemFeedHeaderModel model) {
        return new ItemFeedHeaderViewClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        ItemFeedHeaderPresenter.onSchoolNameClick(presenter, model, view);
    }
}
