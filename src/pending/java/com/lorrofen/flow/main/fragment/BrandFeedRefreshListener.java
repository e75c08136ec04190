/*
 * Turns each recycler refresh event into a call on a BrandFeedFragment: onRefresh runs the static
 * handleRefresh with the fragment stored by create. The listener holds no other state.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerRefreshListener;

/**
 * 刷新加载
 */
final class BrandFeedRefreshListener implements RecyclerRefreshListener {

    private final BrandFeedFragment arg$1;

    private BrandFeedRefreshListener(BrandFeedFragment feedFragment) {
        arg$1 = feedFragment;
    }

    public static RecyclerRefreshListener create(BrandFeedFragment feedFragment) {
        return new BrandFeedRefreshListener(feedFragment);
    }

    @Override
    public void onRefresh() {
        BrandFeedFragment.handleRefresh(arg$1);
    }
}
