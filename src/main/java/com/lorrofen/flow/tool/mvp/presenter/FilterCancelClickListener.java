/*
 * Click handler for the cancel button of the alpha panel. It hides the panel and, when a listener
 * is set, reports onCancel with the filter item captured at bind time, passing no alpha value.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.filter.FilterDataResponse.FilterItemModel;

final class FilterCancelClickListener implements View.OnClickListener {

    private final FeedFilterAlphaPresenter presenter;
    /**
     * Item captured when bind ran, reported unchanged on cancel.
     */
    private final FilterItemModel model;

    private FilterCancelClickListener(FeedFilterAlphaPresenter presenter, FilterItemModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(FeedFilterAlphaPresenter presenter, FilterItemModel model) {
        return new FilterCancelClickListener(presenter, model);
    }

    @Override
    public void onClick(View v) {
        presenter.view.setVisibility(View.GONE);
        if (presenter.listener != null) {
            presenter.listener.onCancel(model);
        }
    }
}
