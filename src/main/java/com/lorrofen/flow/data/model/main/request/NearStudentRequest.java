/*
 * Paged request for a nearby student list, filtered by gender, coordinates, a display type and a
 * school id. The constructor sets all six values once, and they are read only through getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 附近大学生列表Request
 */

public class NearStudentRequest extends CommonRequest {

    /**
     * The first page is 0, the same as in the other nearby and praised-list requests.
     */
    public static final int DEFAULT_START_PAGE = 0;

    private int page;
    private String gender;
    private double latitude;
    private double longitude;
    private int displayNearStudentType;
    private String schoolId;


    public int getPage() {
        return page;
    }

    public String getGender() {
        return gender;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getDisplayNearStudentType() {
        return displayNearStudentType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Parameters follow field order with latitude before longitude. Both are double, so swapping
     * them still compiles.
     */
    public NearStudentRequest(int page, String gender, double latitude, double longitude, int displayNearStudentType, String schoolId) {
        this.page = page;
        this.gender = gender;
        this.latitude = latitude;
        this.longitude = longitude;
        this.displayNearStudentType = displayNearStudentType;
        this.schoolId = schoolId;
    }
}
