package com.lorrofen.flow.common.location;

/**
 * A located place kept by the home page: a {@link GeoLocation}.
 */
public class LocationData extends GeoLocation {

    public LocationData() {
    }

    public LocationData(double longitude, double latitude, String name) {
        super(longitude, latitude, name);
    }
}
