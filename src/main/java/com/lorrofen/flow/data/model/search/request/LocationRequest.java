/*
 * Immutable request that carries a latitude and longitude pair on top of the shared CommonRequest
 * fields. Both values are fixed at construction, and the class declares no accessors.
 */
package com.lorrofen.flow.data.model.search.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.beans.ConstructorProperties;

public class LocationRequest extends CommonRequest {
    /**
     * 地理latitude
     */
    private final double latitude;

    /**
     * 地理longitude
     */
    private final double longitude;

    /**
     * 构造函数
     *
     * @param latitude 地理latitude
     * @param longitude 地理longitude
     */
    @ConstructorProperties({"latitude", "longitude"})
    public LocationRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
