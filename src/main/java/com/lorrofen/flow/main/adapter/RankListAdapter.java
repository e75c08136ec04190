/*
 * Backs a ranking list in which every row, whatever its position, is an inflated ItemRankListView
 * driven by a new RankListItemPresenter. The view-type argument is ignored, so there is only one
 * row kind.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.mvp.model.ItemRankListModel;
import com.lorrofen.flow.main.mvp.presenter.RankListItemPresenter;
import com.lorrofen.flow.main.mvp.view.ItemRankListView;

/**
 * Ranking list whose rows are ItemRankListView, each bound by its own RankListItemPresenter.
 */
public class RankListAdapter extends BaseRecycleAdapter<ItemRankListModel> {

    @Override
    protected ViewProvider createItemHolder(ViewGroup viewGroup, int i) {
        return ItemRankListView.inflate(viewGroup);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int i) {
        return new RankListItemPresenter((ItemRankListView) view);
    }

    /**
     * Returns 0 for every position passed in.
     */
    @Override
    protected int notifyItemsChangedFrom(int position) {
        return 0;
    }

}
