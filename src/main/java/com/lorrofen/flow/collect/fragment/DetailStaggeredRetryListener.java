package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Forwards onLoadMore to the detail controller's loadMore for the fragment it was created with.
 * It has no state of its own.
 */
final class DetailStaggeredRetryListener implements RecyclerListeners.RecyclerRefreshListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredRetryListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredRetryListener(fragment);
    }

    @Override
    public void onLoadMore() {
        this.fragment.detailController.loadMore();
    }

}
