/*
 * Click listener that holds a presenter and content model and, on each click, passes both plus the
 * clicked view to ItemFeedContentPresenter.lambda$bindData$3, where all the behavior lives.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;

final class ContentTapClickListener implements View.OnClickListener {

    private final ItemFeedContentPresenter presenter;
    private final ItemFeedContentModel model;

    private ContentTapClickListener(ItemFeedContentPresenter presenter, ItemFeedContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedContentPresenter presenter, ItemFeedContentModel model) {
        return new ContentTapClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        // The presenter and model are the ones captured at creation, not looked up at click time.
        ItemFeedContentPresenter.lambda$bindData$3(presenter, model, view);
    }
}
