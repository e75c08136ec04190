/*
 * Drives paging for the star rank list. On a load-more event it advances the fragment's shared
 * pageIndex and reloads, so loadData sees the next page number.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class ItemStarRankDetailLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

    private final ItemStarRankDetailFragment fragment;

    private ItemStarRankDetailLoadMoreListener(ItemStarRankDetailFragment starRankDetailFragment) {
        this.fragment = starRankDetailFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(ItemStarRankDetailFragment starRankDetailFragment) {
        return new ItemStarRankDetailLoadMoreListener(starRankDetailFragment);
    }

    @Override
    public void onLoadMore() {
        // Increment comes before loadData; for example, pageIndex 2 becomes 3, and loadData runs
        // with 3.
        fragment.pageIndex++;
        fragment.loadData();
    }
}
