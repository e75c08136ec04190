/*
 * Adapts a LocationHelper result into a Callback2. Each location fix is first cached in the
 * home-page data provider and saved, and is then handed to the wrapped callback as a GeoLocation.
 * Instances come only from wrap, because the constructor is private.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.location.LocationHelper;

final class LocationCallbackAdapter implements LocationHelper.LocationResultListener {

    private final Callback2 listener;

    private LocationCallbackAdapter(Callback2 listener) {
        this.listener = listener;
    }

    public static LocationHelper.LocationResultListener wrap(Callback2 listener) {
        return new LocationCallbackAdapter(listener);
    }

    @Override
    public void onLocation(double latitude, double longitude, String province) {
        final HomePageDataProvider dataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
        // Arguments are passed as longitude, latitude, province, which reverses the order in which
        // onLocation receives the first two.
        final GeoLocation geoLocation = new GeoLocation(longitude, latitude, province);
        dataProvider.setCacheLocation(geoLocation);
        dataProvider.saveData();
        listener.call(geoLocation);
    }
}
