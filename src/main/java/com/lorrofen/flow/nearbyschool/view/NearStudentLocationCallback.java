/*
 * Relays location results to the static NearStudentFragment.onLocated, adding the fragment and an
 * int position fixed at creation so each result arrives tagged with that position.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.utils.location.LocationHelper;

final class NearStudentLocationCallback implements LocationHelper.LocationResultListener {

    private final NearStudentFragment fragment;

    /**
     * Fixed per instance; reporting for a different position needs a new callback from create.
     */
    private final int position;

    private NearStudentLocationCallback(NearStudentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static LocationHelper.LocationResultListener create(NearStudentFragment fragment, int position) {
        return new NearStudentLocationCallback(fragment, position);
    }

    @Override
    public void onLocation(double lat, double lng, String address) {
        // The fragment and position go ahead of latitude, longitude and address, which pass
        // through unchanged.
        NearStudentFragment.onLocated(fragment, position, lat, lng, address);
    }
}
