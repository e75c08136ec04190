/*
 * Adapter for the horizontal filter-choice list: every row uses the same item view, and each row's
 * presenter receives the selection listener held at the moment that row's holder is created.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.mvp.BaseItemHolder;
import com.lorrofen.flow.commonui.framework.mvp.ItemViewProvider;
import com.lorrofen.flow.listener.FilterSelectListener;
import com.lorrofen.flow.tool.mvp.model.filter.FeedPictureFilterModel;
import com.lorrofen.flow.tool.mvp.presenter.filter.FeedPictureFilterPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemFeedPictureFilterView;

/**
 * Description : 图片滤镜列表适配器
 */

public class FeedPictureFilterAdapter extends BaseRecycleAdapter<FeedPictureFilterModel> {

    private FilterSelectListener listener;

    /**
     * Set this before rows are created, because holders made earlier keep the listener value they
     * were given.
     */
    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected ItemViewProvider createItemView(ViewGroup parent, int viewType) {
        return ItemFeedPictureFilterView.inflate(parent);
    }

    @Override
    protected BaseItemHolder createItemBinder(View view, int viewType) {
        return new FeedPictureFilterPresenter(((ItemFeedPictureFilterView) view), listener);
    }

    @Override
    protected int getViewType(int position) {
        // There is one view type, so holders are recycled across every row.
        return 0;
    }
}
