/*
 * Load-more listener for a CityFeedDetailFragment. It calls an instance method rather than a
 * static handler, so each onLoadMore runs refreshIfLocated directly on the fragment passed to
 * create.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerLoadListener;

/**
 * 加载更多
 */
final class CityFeedRefreshListener2 implements RecyclerLoadListener {

    private final CityFeedDetailFragment arg$1;

    private CityFeedRefreshListener2(CityFeedDetailFragment cityFeedDetailFragment) {
        arg$1 = cityFeedDetailFragment;
    }

    public static RecyclerLoadListener create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedRefreshListener2(cityFeedDetailFragment);
    }

    @Override
    public void onLoadMore() {
        arg$1.refreshIfLocated();
    }
}
