/*
 * Forwards a location fix, given as latitude, longitude and address text, unchanged to
 * CityFeedFragment.handleLocation together with the captured fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.utils.location.LocationHelper;

final class CityFeedLocationListener implements LocationHelper.LocationResultListener {

    private final CityFeedFragment fragment;

    private CityFeedLocationListener(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static LocationHelper.LocationResultListener create(CityFeedFragment cityFeedFragment) {
        return new CityFeedLocationListener(cityFeedFragment);
    }

    /**
     * No range or null checks happen here, so the handler sees exactly what LocationHelper
     * reported.
     */
    @Override
    public void onLocation(double latitude, double longitude, String address) {
        CityFeedFragment.handleLocation(this.fragment, latitude, longitude, address);
    }
}
