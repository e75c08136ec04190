/*
 * Tap callback for the filter list: it casts the raw argument to a filter item and passes it, with
 * the presenter, to FeedVideoEditFilterPresenter.onFilterItemSelected.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * 滤镜选择回调
 */
final class FilterSelectedCallback implements Callback2 {

    private final FeedVideoEditFilterPresenter presenter;

    private FilterSelectedCallback(FeedVideoEditFilterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callback2 create(FeedVideoEditFilterPresenter presenter) {
        return new FilterSelectedCallback(presenter);
    }

    @Override
    public void call(Object model) {
        // An argument that is not a filter item fails the cast.
        FeedVideoEditFilterPresenter.onFilterItemSelected(presenter, (FilterDataResponse.FilterItemModel) model);
    }
}
