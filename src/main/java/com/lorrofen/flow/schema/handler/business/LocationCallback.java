/*
 * Adapts a LocationHelper result into a GeoLocation, stores it as the cached home page location,
 * persists it, and only then hands it to the wrapped Callback2, so later cache lookups find it.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.location.LocationHelper;

final class LocationCallback implements LocationHelper.LocationResultListener {
  private final Callback2 listener;

  private LocationCallback(Callback2 listener) {
    this.listener = listener;
  }

  public static LocationHelper.LocationResultListener create(Callback2 listener) {
    return new LocationCallback(listener);
  }

  @Override
  public void onLocation(double lat, double lng, String addr) {
    HomePageDataProvider homePageDataProvider =
        FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
    // GeoLocation takes longitude first, so the arguments are swapped from the onLocation order.
    GeoLocation location = new GeoLocation(lng, lat, addr);
    homePageDataProvider.setCacheLocation(location);
    homePageDataProvider.saveData();
    listener.call(location);
  }
}
