/*
 * Adapts a CityMateBibiFragment to the recycler's load-listener interface, so that a
 * pull-to-refresh gesture reaches the fragment's static handler with the held fragment as its
 * argument.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Pull-to-refresh listener that calls CityMateBibiFragment.onPullRefresh for the fragment it
 * holds.
 */
final class CityMateRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final CityMateBibiFragment fragment;

    private CityMateRefreshListener(CityMateBibiFragment cityMateBibiFragment) {
        this.fragment = cityMateBibiFragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and it returns
     * only the interface type.
     */
    public static RecyclerListeners.RecyclerLoadListener create(CityMateBibiFragment cityMateBibiFragment) {
        return new CityMateRefreshListener(cityMateBibiFragment);
    }

    @Override
    public void onPullRefresh() {
        // The handler is static, so the target fragment is passed to it explicitly.
        CityMateBibiFragment.onPullRefresh(this.fragment);
    }
}
