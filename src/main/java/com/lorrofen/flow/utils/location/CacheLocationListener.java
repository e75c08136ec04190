/*
 * Turns a one-shot fix from LocationHelper into the cached home-page GeoLocation, persists it, and
 * then passes that same object to the caller's callback. LocationHelper.locate installs this
 * listener only when no cached location exists.
 */
package com.lorrofen.flow.utils.location;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Callback2;

final class CacheLocationListener implements LocationHelper.LocationResultListener {

    private final Callback2 callback;

    private CacheLocationListener(Callback2 callback) {
        this.callback = callback;
    }

    public static LocationHelper.LocationResultListener create(Callback2 callback) {
        return new CacheLocationListener(callback);
    }

    @Override
    public void onLocation(final double la, double lo, final String city) {
        final HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();

        // GeoLocation takes longitude first, so the arguments are swapped relative to onLocation's
        // latitude-first order. The city value is whatever LocationHelper supplies.
        final GeoLocation geoLocation = new GeoLocation(lo, la, city);

        homePageDataProvider.setCacheLocation(geoLocation);
        homePageDataProvider.saveData();

        // The callback runs after saveData, so the next locate call already finds this value in
        // the cache.
        callback.call(geoLocation);
    }
}
