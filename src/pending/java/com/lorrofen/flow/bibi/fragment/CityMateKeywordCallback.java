/*
 * A Callback2 that forwards each call to CityMateBibiFragment.onAdapterItemCallback, together with
 * the fragment captured in create.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.listener.Callback2;

final class CityMateKeywordCallback implements Callback2 {

    private final CityMateBibiFragment fragment;

    private CityMateKeywordCallback(CityMateBibiFragment cityMateBibiFragment) {
        this.fragment = cityMateBibiFragment;
    }

    public static Callback2 create(CityMateBibiFragment cityMateBibiFragment) {
        return new CityMateKeywordCallback(cityMateBibiFragment);
    }

    @Override
    public void call(Object obj) {
        // The argument is cast to String, so the caller must pass a String or null.
        CityMateBibiFragment.onAdapterItemCallback(this.fragment, (String) obj);
    }
}
