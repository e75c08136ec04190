package com.lorrofen.flow.common.location;

/**
 * A located place kept by the home page: a {@link GeoLocation}.
 */
public class LocationInfo extends GeoLocation {

    public LocationInfo() {
    }

    public LocationInfo(double longitude, double latitude, String name) {
        super(longitude, latitude, name);
    }

    public String getPlaceName() {
        return getName();
    }
}
