/*
 * A page-response callback that forwards each result to CityMateBibiFragment.onPageLoaded, along
 * with its fragment and the refresh flag.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.bibi.response.BibiMainPageResponse;
import com.lorrofen.flow.listener.Callback2;

final class CityMatePageCallback implements Callback2 {

    private final CityMateBibiFragment fragment;
    /**
     * Fixed at creation and returned with the response, so each request needs its own instance
     * with the right flag.
     */
    private final boolean refresh;

    private CityMatePageCallback(CityMateBibiFragment cityMateBibiFragment, boolean z) {
        this.fragment = cityMateBibiFragment;
        this.refresh = z;
    }

    public static Callback2 create(CityMateBibiFragment cityMateBibiFragment, boolean z) {
        return new CityMatePageCallback(cityMateBibiFragment, z);
    }

    @Override
    public void call(Object obj) {
        // Data is cast to BibiMainPageData, so any other non-null type fails here.
        CityMateBibiFragment.onPageLoaded(this.fragment, this.refresh, (BibiMainPageResponse.BibiMainPageData) obj);
    }
}
