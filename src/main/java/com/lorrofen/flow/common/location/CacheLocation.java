package com.lorrofen.flow.common.location;

/**
 * A located place kept by the home page: a {@link GeoLocation}.
 */
public class CacheLocation extends GeoLocation {

    public CacheLocation() {
    }

    public CacheLocation(double longitude, double latitude, String name) {
        super(longitude, latitude, name);
    }

    public String getLocationName() {
        return getName();
    }
}
