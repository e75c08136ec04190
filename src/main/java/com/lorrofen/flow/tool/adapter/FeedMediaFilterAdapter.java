/*
 * Supplies the feed filter list, where each cell is an ItemFeedFilterView driven by a
 * FeedFilterPresenter. Each presenter receives both the picture filter listener and the video
 * filter listener as they stand when the presenter is created, so both setters belong before cells
 * are created. markAllPictureFilterComplete flags every model as done.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.StaticFilterListener;
import com.lorrofen.flow.tool.data.VideoFilterType;
import com.lorrofen.flow.tool.mvp.model.filter.FeedFilterModel;
import com.lorrofen.flow.tool.mvp.presenter.filter.FeedFilterPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemFeedFilterView;

import java.util.List;

public class FeedMediaFilterAdapter extends BaseRecycleAdapter<FeedFilterModel> {

    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int viewType) {
        return ItemFeedFilterView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {
        FeedFilterPresenter feedFilterPresenter = new FeedFilterPresenter((ItemFeedFilterView) view);
        feedFilterPresenter.setPictureFilterListener(listener);
        // filterListener is null until setFilterListener is called.
        feedFilterPresenter.setVideoFilterListener(filterListener);
        return feedFilterPresenter;
    }

    private StaticFilterListener listener;
    private Callback2<VideoFilterType> filterListener;

    public void setListener(StaticFilterListener listener) {
        this.listener = listener;
    }

    public void setFilterListener(Callback2<VideoFilterType> filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the model's type enum, so models of the same type share
        // a number. createItemHolder and createItemBinder ignore the type and build the same view
        // and presenter for every one.
        return dataList.get(position).getType().ordinal();
    }

    public void markAllPictureFilterComplete() {
        final List<FeedFilterModel> data = getData();
        // Null or empty data, as CollectionUtils.isEmpty judges it, skips the loop. Only the
        // models change; this method itself requests no rebind.
        if (!CollectionUtils.isEmpty(data)) {
            for (FeedFilterModel feedFilterModel : data) {
                feedFilterModel.setPictureFilterComplete(true);
            }
        }
    }
}
