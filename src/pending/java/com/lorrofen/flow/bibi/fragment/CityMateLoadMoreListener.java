/*
 * A load-more listener that forwards onLoadMore to the static CityMateBibiFragment.onLoadMore with
 * the fragment captured at creation.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class CityMateLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

    private final CityMateBibiFragment fragment;

    private CityMateLoadMoreListener(CityMateBibiFragment cityMateBibiFragment) {
        this.fragment = cityMateBibiFragment;
    }

    /**
     * The returned listener holds the fragment reference for as long as the listener is kept.
     */
    public static RecyclerListeners.RecyclerRefreshListener create(CityMateBibiFragment cityMateBibiFragment) {
        return new CityMateLoadMoreListener(cityMateBibiFragment);
    }

    @Override
    public void onLoadMore() {
        CityMateBibiFragment.onLoadMore(this.fragment);
    }
}
