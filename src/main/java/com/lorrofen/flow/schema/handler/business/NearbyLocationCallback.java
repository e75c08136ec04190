/*
 * A single shared callback that opens the nearby-activity page at the latitude and longitude of
 * the location it receives, with 0 as the final argument.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.NearActiveActivity;

final class NearbyLocationCallback implements Callback2<GeoLocation> {

    /**
     * The callback holds no state, so one instance serves every request.
     */
    private static final NearbyLocationCallback INSTANCE = new NearbyLocationCallback();

    public static Callback2<GeoLocation> getInstance() {
        return INSTANCE;
    }

    private NearbyLocationCallback() {
    }

    @Override
    public void call(GeoLocation data) {
        NearActiveActivity.start(
                ContextHolder.getContext(), data.getLatitude(), data.getLongitude(), 0);
    }
}
