/*
 * Shows a single-type list of topics. Each row displays its BibiTopic's topic text and reports a
 * click with that BibiTopic to the listener set through setListener. Every position returns view
 * type 0, so one ItemBibiTopicListView layout and one kind of anonymous presenter serve all rows.
 */
package com.lorrofen.flow.bibi.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.bibi.mvp.model.SchoolBibiTopicListModel;
import com.lorrofen.flow.bibi.mvp.view.ItemBibiTopicListView;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.bibi.common.BibiTopic;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.FeedViewUtils;

/**
 * 话题adapter
 */

public class SchoolBibiTopicListAdapter extends BaseRecycleAdapter<SchoolBibiTopicListModel> {

    /**
     * May stay null; clicks are then ignored by the null check in bindData.
     */
    Callback2<BibiTopic> listener;

    public void setListener(Callback2<BibiTopic> listener) {
        this.listener = listener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        return ItemBibiTopicListView.inflate(parent);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BasePresenter createItemBinder(View view, int viewType) {

        return new BasePresenter<ItemBibiTopicListView, SchoolBibiTopicListModel>((ItemBibiTopicListView) view) {
            @Override
            public void bindData(SchoolBibiTopicListModel model) {
                view.getTextTopicName().setText(model.getBibiTopic().getTopic());

                // The click listener is set again on every bindData, so a recycled row reports the
                // model it currently shows; the listener is checked at click time, not bind time.
                FeedViewUtils.setIntervalClickListener(view, 1000L, aVoid -> {
                    if (listener != null) {
                        listener.call(model.getBibiTopic());
                    }
                });
            }
        };
    }


}
