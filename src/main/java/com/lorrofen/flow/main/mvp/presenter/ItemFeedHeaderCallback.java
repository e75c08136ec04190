/*
 * Rx action that forwards each emission to the header presenter's static onCollectionClick with
 * the stored presenter and model.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

import rx.functions.Action1;

final class ItemFeedHeaderCallback implements Action1 {

    private final ItemFeedHeaderPresenter presenter;
    private final ItemFeedHeaderModel model;

    private ItemFeedHeaderCallback(ItemFeedHeaderPresenter presenter,
                                    ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(ItemFeedHeaderPresenter presenter,
                                                      ItemFeedHeaderModel model) {
        return new ItemFeedHeaderCallback(presenter, model);
    }

    @Override
    public void call(Object unused) {
        ItemFeedHeaderPresenter.onCollectionClick(presenter, model, (Void) unused);
    }
}
