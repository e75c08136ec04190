package com.lorrofen.flow.tool.utils;

/**
 * The last location fix the camera tool was told of, kept for the capture pages.
 */
public class ToolLocationUtils {

    private static volatile double latitude;
    private static volatile double longitude;

    public static void updateLocation(double latitude, double longitude) {
        ToolLocationUtils.latitude = latitude;
        ToolLocationUtils.longitude = longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }
}
