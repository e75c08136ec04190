/*
 * Finishes a star rank page load on the fragment's recycler. It stops the refresh indicator,
 * refreshes the shown data, and then sets from the received flag whether more pages may load.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class ItemStarRankDetailBooleanAction implements Callback2 {

    private final ItemStarRankDetailFragment fragment;

    private ItemStarRankDetailBooleanAction(ItemStarRankDetailFragment starRankDetailFragment) {
        this.fragment = starRankDetailFragment;
    }

    public static Callback2 create(ItemStarRankDetailFragment starRankDetailFragment) {
        return new ItemStarRankDetailBooleanAction(starRankDetailFragment);
    }

    @Override
    public void call(Object canLoadMore) {
        // Null passes the cast but throws when unboxed for setCanLoadMore.
        fragment.recyclerViewRankList.stopRefreshing();
        fragment.recyclerViewRankList.refreshData(true);
        // The load-more flag is applied last, after the list has already been refreshed.
        fragment.recyclerViewRankList.setCanLoadMore((Boolean) canLoadMore);
    }
}
