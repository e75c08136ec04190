/*
 * Maps the recycler's onPullRefresh callback to CollectionListPageFragment.loadMore for the
 * captured fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class CollectionLoadMoreListener implements RecyclerListeners.RecyclerLoadListener {

    private final CollectionListPageFragment fragment;

    private CollectionLoadMoreListener(CollectionListPageFragment collectionListPageFragment) {
        this.fragment = collectionListPageFragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(CollectionListPageFragment collectionListPageFragment) {
        return new CollectionLoadMoreListener(collectionListPageFragment);
    }

    /**
     * The pull gesture reaches loadMore, not refresh. CollectionRefreshListener reaches refresh
     * through onReload.
     */
    @Override
    public void onPullRefresh() {
        CollectionListPageFragment.loadMore(this.fragment);
    }
}
