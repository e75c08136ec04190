/*
 * Rank request carrying only a user id and GPS province, both set once by the constructor and
 * exposed through getters, with no setters here.
 */
package com.lorrofen.flow.data.model.rank.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 只包含用户id和省份这两个基础参数的请求
 */

public class CommonRankRequest extends CommonRequest {

    //当前用户id
    private long userId;
    //当前用户的省份信息
    private String gpsProvince;


    public long getUserId() {
        return userId;
    }

    public String getGpsProvince() {
        return gpsProvince;
    }

    /**
     * The only constructor, so both values must be supplied; gpsProvince is stored as given, so a
     * null reaches getGpsProvince unchanged.
     */
    public CommonRankRequest(long userId, String gpsProvince) {
        this.userId = userId;
        this.gpsProvince = gpsProvince;
    }
}
