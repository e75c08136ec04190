package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 发布时默认展示的附近地点的请求
 */
public class OutsideAddressRequest extends CommonRequest {

    private double latitude;
    private double longitude;

    public OutsideAddressRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
