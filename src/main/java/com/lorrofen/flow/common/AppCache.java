package com.lorrofen.flow.common;

/**
 * Values the app keeps between uses, such as the last known location.
 */
public class AppCache {

    /** A cached location: the {@link com.lorrofen.flow.common.location.GeoLocation} of a place. */
    public static class GeoLocation extends com.lorrofen.flow.common.location.GeoLocation {

        public GeoLocation() {
        }

        public GeoLocation(double longitude, double latitude, String name) {
            super(longitude, latitude, name);
        }
    }
}
