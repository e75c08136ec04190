/*
 * Receives a location result from LocationHelper: latitude, longitude and a log string. It
 * forwards them unchanged to TownFeedFragment's static onLocationResult with the fragment captured
 * at creation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.utils.location.LocationHelper;

final class TownFeedLocationCallback implements LocationHelper.LocationResultListener {

    private final TownFeedFragment fragment;

    private TownFeedLocationCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static LocationHelper.LocationResultListener newInstance(TownFeedFragment fragment) {
        return new TownFeedLocationCallback(fragment);
    }

    @Override
    public void onLocation(double lat, double lon, String log) {
        TownFeedFragment.onLocationResult(fragment, lat, lon, log);
    }
}
