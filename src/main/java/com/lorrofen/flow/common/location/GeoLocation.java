/*
 * Plain holder for a named point given as latitude and longitude in degrees, with no range checks
 * on either value.
 */
package com.lorrofen.flow.common.location;

/**
 * 地理坐标，
 * 经度名为longitude，
 * 纬度名为latitude
 */
public class GeoLocation {

    private String name;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;

    public GeoLocation() {
    }

    /**
     * The argument order is longitude first, then latitude, which is the reverse of the field
     * order; swapping them silently moves the point.
     */
    public GeoLocation(double longitude, double latitude, String name) {
        setLatitude(latitude);
        setLongitude(longitude);
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Prints longitude first with no name, so (longitude 120.5, latitude 30.25) becomes
        // "120.5,30.25".
        return longitude + "," + latitude;
    }
}
