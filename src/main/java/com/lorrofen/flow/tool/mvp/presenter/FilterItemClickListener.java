/*
 * Turns a click on a filter item view into a static call on FeedFilterAlphaPresenter. Each
 * listener carries the presenter and the item model captured when it was built, so each item view
 * reports its own model.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;

final class FilterItemClickListener implements View.OnClickListener {

    private final FeedFilterAlphaPresenter presenter;
    private final FilterDataResponse.FilterItemModel model;

    private FilterItemClickListener(FeedFilterAlphaPresenter presenter, FilterDataResponse.FilterItemModel model) {

        this.presenter = presenter;
        this.model = model;

    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * only the View.OnClickListener interface.
     */
    public static View.OnClickListener create(FeedFilterAlphaPresenter presenter, FilterDataResponse.FilterItemModel model) {

        return new FilterItemClickListener(presenter, model);

    }

    @Override
    public void onClick(View v) {

        FeedFilterAlphaPresenter.handleItemClick(presenter, model, v);

    }

}
