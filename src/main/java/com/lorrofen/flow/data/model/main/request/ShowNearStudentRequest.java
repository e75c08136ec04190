package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 同城页是否展示附近同学的请求
 */
public class ShowNearStudentRequest extends CommonRequest {

    private double latitude;
    private double longitude;

    public ShowNearStudentRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
