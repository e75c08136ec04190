/*
 * Carries the parameters of a paged school recommendation request. The caller fixes the user, page
 * and coordinates in the constructor, and afterwards they can only be read through getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RecommendSchoolRequest extends CommonRequest {
    /**
     * 默认每页请求数据组数
     */
    public static final int PAGE_COUNT = 20;
    /**
     * 默认开始页
     */
    public static final int DEFAULT_START_PAGE = 0;
    /**
     * userId
     */
    private long userId;
    /**
     * 要请求的第几页的数据
     */
    private int page;
    /**
     * 每一页请求的数据组数
     */
    private int count = PAGE_COUNT;
    /**
     * Latitude and longitude are stored exactly as given, with no range check, so the caller must
     * pass valid coordinates.
     */
    private double latitude;
    private double longitude;

    public long getUserId() {
        return userId;
    }

    public int getPage() {
        return page;
    }

    /**
     * Count is not a parameter and stays at PAGE_COUNT, so each page asks for 20 items. Callers
     * can pass DEFAULT_START_PAGE, which is 0, for the first page.
     */
    public RecommendSchoolRequest(long userId, int page, double latitude, double longitude) {
        this.userId = userId;
        this.page = page;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getCount() {
        return count;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
