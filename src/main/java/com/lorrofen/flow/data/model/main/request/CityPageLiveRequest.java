/*
 * Holds a user ID and the located latitude and longitude, all set once by the constructor, with no
 * accessors or setters in this class.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * @Description 附近页面头部直播请求Model
 */
public class CityPageLiveRequest extends CommonRequest {

    //用户ID
    private long userId;

    //定位纬度
    private double lat;

    //定位经度
    private double lon;

    public CityPageLiveRequest(long userId, double lat, double lon) {
        this.userId = userId;
        this.lat = lat;
        this.lon = lon;
    }
}
