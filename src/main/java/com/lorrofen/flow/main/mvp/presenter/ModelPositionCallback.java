/*
 * Rx action that, on each emission, reports a feed share click through the header presenter's
 * static reportFeedShareClick with the stored model and position; the emitted value is cast to
 * Void, so any non-null value throws ClassCastException.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

import rx.functions.Action1;

final class ModelPositionCallback implements Action1 {

    private final ItemFeedHeaderModel model;
    private final int position;

    private ModelPositionCallback(ItemFeedHeaderModel model, int position) {
        this.model = model;
        this.position = position;
    }

    public static Action1 create(ItemFeedHeaderModel model, int position) {
        return new ModelPositionCallback(model, position);
    }

    @Override
    public void call(Object unused) {
        ItemFeedHeaderPresenter.reportFeedShareClick(model, position, (Void) unused);
    }
}
