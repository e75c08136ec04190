/*
 * Supplies the video filter list: createItemHolder inflates an ItemFeedVideoFilterView, and
 * createItemBinder wraps it in a FeedVideoFilterPresenter whose click listener is the callback
 * stored by setListener.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.mvp.presenter.filter.FeedVideoFilterPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemFeedVideoFilterView;

public class FeedVideoFilterAdapter extends BaseRecycleAdapter<FilterDataResponse.FilterItemModel> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        return ItemFeedVideoFilterView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        final FeedVideoFilterPresenter feedVideoFilterPresenter = new FeedVideoFilterPresenter((ItemFeedVideoFilterView) view);
        // The presenter keeps the callback held at this moment; a later setListener call does not
        // reach presenters that were already made.
        feedVideoFilterPresenter.setClickListener(listener);
        return feedVideoFilterPresenter;
    }

    public void setListener(Callback2<FilterDataResponse.FilterItemModel> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private Callback2<FilterDataResponse.FilterItemModel> listener;
}
