/*
 * Click listener that routes a tap to the header presenter's static onFollowButtonClick, passing
 * the presenter, feed data and header model captured at creation plus the clicked view. Because
 * these values are fixed at construction, a listener kept across a rebind still acts on the item
 * it was created for.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

final class ItemFeedHeaderClickListener implements View.OnClickListener {

    private final ItemFeedHeaderPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemFeedHeaderModel model;

    private ItemFeedHeaderClickListener(ItemFeedHeaderPresenter presenter,
                                         ItemFeedDataEntity entity,
                                         ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedHeaderPresenter presenter,
                                               ItemFeedDataEntity entity,
                                               ItemFeedHeaderModel model) {
        return new ItemFeedHeaderClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        ItemFeedHeaderPresenter.onFollowButtonClick(presenter, entity, model, view);
    }
}
