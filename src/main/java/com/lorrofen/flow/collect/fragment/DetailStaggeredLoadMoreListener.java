package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Forwards onReload to the detail controller's loadMore for the fragment it was created with.
 * It has no state of its own.
 */
final class DetailStaggeredLoadMoreListener implements RecyclerListeners.RecyclerEmptyListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredLoadMoreListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerEmptyListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredLoadMoreListener(fragment);
    }

    @Override
    public void onReload() {
        this.fragment.detailController.loadMore();
    }

}
