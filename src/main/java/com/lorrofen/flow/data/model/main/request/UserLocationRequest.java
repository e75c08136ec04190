package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 上报用户当前位置
 */
public class UserLocationRequest extends CommonRequest {

    private double latitude;
    private double longitude;
    private long userId;

    public UserLocationRequest(double latitude, double longitude, long userId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.userId = userId;
    }
}
