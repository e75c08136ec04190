package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Forwards onPullRefresh to the detail controller's refresh and adds nothing else. Only the
 * factory method creates instances.
 */
final class DetailStaggeredRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredRefreshListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredRefreshListener(fragment);
    }

    @Override
    public void onPullRefresh() {
        this.fragment.detailController.refresh();
    }

}
