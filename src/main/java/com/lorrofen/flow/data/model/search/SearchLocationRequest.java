/*
 * Location search request that carries a page number, a keyword, and a latitude and longitude pair
 * on top of CommonRequest. All four values are fixed by the constructor and exposed only through
 * getters, with no setters.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * Desc:搜索位置Request
 */
public class SearchLocationRequest extends CommonRequest{
    private int page;
    private String keyword;
    private double latitude;
    private double longitude;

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

    public SearchLocationRequest(int page, String keyword, double latitude, double longitude) {
        this.page = page;
        this.keyword = keyword;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
