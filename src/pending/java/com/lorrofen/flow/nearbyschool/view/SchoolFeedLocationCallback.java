/*
 * Hands each LocationHelper result to the fragment's onLocationResult, passing latitude, longitude
 * and address unchanged.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.utils.location.LocationHelper;

final class SchoolFeedLocationCallback implements LocationHelper.LocationResultListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedLocationCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static LocationHelper.LocationResultListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedLocationCallback(fragment);
    }

    @Override
    public void onLocation(double lat, double lng, String address) {
        // No position is carried here, so every result goes to the same handler on the same
        // fragment.
        fragment.onLocationResult(lat, lng, address);
    }
}
