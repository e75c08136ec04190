/*
 * On pull-to-refresh, resets the star rank fragment's pageIndex to 0 and reloads. This undoes the
 * increments made by ItemStarRankDetailLoadMoreListener.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class ItemStarRankDetailRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final ItemStarRankDetailFragment fragment;

    private ItemStarRankDetailRefreshListener(ItemStarRankDetailFragment starRankDetailFragment) {
        this.fragment = starRankDetailFragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(ItemStarRankDetailFragment starRankDetailFragment) {
        return new ItemStarRankDetailRefreshListener(starRankDetailFragment);
    }

    @Override
    public void onPullRefresh() {
        // The reset must come before loadData so the reload starts from index 0 and not from the
        // last page loaded.
        fragment.pageIndex = 0;
        fragment.loadData();
    }
}
