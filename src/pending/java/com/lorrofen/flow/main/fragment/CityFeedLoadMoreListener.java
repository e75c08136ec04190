/*
 * Implements the recycler refresh callback for a CityFeedDetailFragment. Each onRefresh calls the
 * static handleLoadMore with the fragment captured by create, so refresh events reach that method.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerRefreshListener;

/**
 * 刷新监听
 */
final class CityFeedLoadMoreListener implements RecyclerRefreshListener {

    private final CityFeedDetailFragment arg$1;

    private CityFeedLoadMoreListener(CityFeedDetailFragment cityFeedDetailFragment) {
        arg$1 = cityFeedDetailFragment;
    }

    public static RecyclerRefreshListener create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedLoadMoreListener(cityFeedDetailFragment);
    }

    @Override
    public void onRefresh() {
        CityFeedDetailFragment.handleLoadMore(arg$1);
    }
}
