/*
 * Carries a user id and a latitude and longitude pair, stored once by the constructor and read
 * through getters.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 开启直播接口请求参数
 *
 */
public class StartLiveRequest extends CommonRequest {

    private long userId;
    private double lat;
    private double lon;

    public long getUserId() {
        return userId;
    }


    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * Latitude comes before longitude; both are double, so a swap still compiles, and neither
     * value is range-checked.
     */
    public StartLiveRequest(long userId, double lat, double lon) {
        this.userId = userId;
        this.lat = lat;
        this.lon = lon;
    }
}
