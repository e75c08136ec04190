/*
 * Supplies the picture effect list: each cell is an inflated ItemFeedPictureEffectView bound by a
 * FeedPictureEffectPresenter, and every position uses one view type.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.filterutils.FlowFilters;
import com.lorrofen.flow.listener.FilterSelectListener;
import com.lorrofen.flow.tool.mvp.model.effect.FeedPictureEffectModel;
import com.lorrofen.flow.tool.mvp.presenter.effect.FeedPictureEffectPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemFeedPictureEffectView;

public class FeedPictureEffectAdapter extends BaseRecycleAdapter<FeedPictureEffectModel> {
    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        return ItemFeedPictureEffectView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        // The listener is passed into the presenter at creation; the hosting fragment assigns it
        // before any cell is bound.
        return new FeedPictureEffectPresenter((ItemFeedPictureEffectView) view, onEffectSelectedListener);
    }

    /**
     * This public field is read when each presenter is made, and each presenter keeps the value it
     * was given, so reassigning the field later reaches only cells created afterwards.
     */
    public FilterSelectListener<FlowFilters.FilterType> onEffectSelectedListener;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
