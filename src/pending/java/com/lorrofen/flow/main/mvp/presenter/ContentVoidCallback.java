/*
 * RxJava action that passes each emission, cast to Void, with the captured presenter and model to
 * ItemFeedContentPresenter.lambda$initCollectEvent$11, which does all the work.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;

import rx.functions.Action1;

final class ContentVoidCallback implements Action1 {

    private final ItemFeedContentPresenter presenter;
    private final ItemFeedContentModel model;

    private ContentVoidCallback(ItemFeedContentPresenter presenter, ItemFeedContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(ItemFeedContentPresenter presenter, ItemFeedContentModel model) {
        return new ContentVoidCallback(presenter, model);
    }

    @Override
    public void call(Object o) {
        // A cast to Void succeeds only for null, so the stream must emit nothing but null values.
        ItemFeedContentPresenter.lambda$initCollectEvent$11(presenter, model, (Void) o);
    }
}
