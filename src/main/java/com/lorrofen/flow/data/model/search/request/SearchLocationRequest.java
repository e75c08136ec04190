/*
 * Request for a paged keyword location search anchored at a coordinate pair. The constructor sets
 * all four fields, and only getters are exposed, so the values cannot be changed after
 * construction.
 */
package com.lorrofen.flow.data.model.search.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class SearchLocationRequest extends CommonRequest {
    /**
     * 分页
     */
    private int page;

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * 当前位置纬度
     */
    private double latitude;

    /**
     * 当前位置经度
     */
    private double longitude;

    /**
     * 构造函数
     * @param page 分页
     * @param keyword 搜索关键字
     * @param latitude 当前位置纬度
     * @param longitude 当前位置经度
     */
    public SearchLocationRequest(int page, String keyword, double latitude, double longitude) {
        // Coordinates are passed latitude first and longitude second. Swapping them at a call site
        // still compiles, because both parameters are double.
        this.page = page;
        this.keyword = keyword;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getPage() {
        return page;
    }

    public String getKeyword() {
        return keyword;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
