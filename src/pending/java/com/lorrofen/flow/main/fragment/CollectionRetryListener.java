/*
 * Routes the recycler's onLoadMore callback to CollectionListPageFragment.retry for the captured
 * fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class CollectionRetryListener implements RecyclerListeners.RecyclerRefreshListener {

    private final CollectionListPageFragment fragment;

    private CollectionRetryListener(CollectionListPageFragment collectionListPageFragment) {
        this.fragment = collectionListPageFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(CollectionListPageFragment collectionListPageFragment) {
        return new CollectionRetryListener(collectionListPageFragment);
    }

    /**
     * onLoadMore reaches retry here, while onPullRefresh in CollectionLoadMoreListener reaches
     * loadMore. Swapping the listeners would swap those two behaviours.
     */
    @Override
    public void onLoadMore() {
        CollectionListPageFragment.retry(this.fragment);
    }
}
