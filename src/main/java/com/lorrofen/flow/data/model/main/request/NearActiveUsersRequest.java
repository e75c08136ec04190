/*
 * Paged request for nearby active users, given by coordinates and a page size. Unlike the other
 * requests here, it does not extend CommonRequest, so it inherits none of that base type's fields.
 */
package com.lorrofen.flow.data.model.main.request;

/**
 * 获取附近活跃用户请求数据model
 */
public class NearActiveUsersRequest {

    /**
     * Page index for the first request; counting starts at 0.
     */
    public static final int DEFAULT_START_PAGE = 0;

    private int page;
    private double latitude;
    private double longitude;
    private int pageSize;

    public int getPage() {
        return page;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public int getPageSize() {
        return pageSize;
    }

    public NearActiveUsersRequest(int page, double latitude, double longitude, int pageSize) {
        this.page = page;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pageSize = pageSize;
    }

}
