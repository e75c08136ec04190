package com.lorrofen.flow.common;

/**
 * Checks on coordinates.
 */
public class LocationUtils {

    /** True for a coordinate that names no place: 0 (unset), NaN or infinite. */
    public static boolean isInvalidCoordinate(double coordinate) {
        return coordinate == 0 || NumberUtils.isInvalid(coordinate);
    }
}
