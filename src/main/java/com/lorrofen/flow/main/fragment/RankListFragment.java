/*
 * Shows a rank list in a pull list view with both refresh and load-more switched off, so the list
 * only shows what a load delivers. initView binds the views and builds the adapter and the
 * presenter that wraps it. loadData only asks the presenter to load, and the presenter fills the
 * list through that adapter. helper is created only in initRecyclerView, so loadData must not run
 * before initView.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.main.adapter.RankListAdapter;
import com.lorrofen.flow.main.helper.RankListPresenter;

import java.util.ArrayList;

public class RankListFragment extends AsyncLoadFragment {
    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerViewRankList;
    private RankListAdapter adapter;
    private RankListPresenter helper;

    @Override
    protected void loadData() {
        helper.loadRankList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pull_recycleview;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Binding must come first, because initRecyclerView dereferences the bound
        // recyclerViewRankList.
        ButterKnife.bind(this, rootView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerViewRankList.setCanRefresh(false);
        recyclerViewRankList.setCanLoadMore(false);
        recyclerViewRankList.getRecyclerView().setClipToPadding(false);
        // A null animator makes row changes apply at once, with no change animation.
        recyclerViewRankList.getRecyclerView().setItemAnimator(null);
        recyclerViewRankList.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new RankListAdapter();
        helper = new RankListPresenter(adapter);
        // The adapter gets an empty list before it is attached, so it starts with zero rows.
        adapter.setData(new ArrayList());
        recyclerViewRankList.setAdapter(adapter);
    }
}
