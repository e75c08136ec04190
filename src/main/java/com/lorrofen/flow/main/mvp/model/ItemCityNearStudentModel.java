/*
 * Feed row for nearby students holding a response, a latitude and longitude, and a banner flag.
 * Only the response can be replaced later, through setResult.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;

public class ItemCityNearStudentModel extends FeedDataModel {

    private ShowNearStudentResponse result;
    private double latitude;
    private double longitude;
    private boolean hasBanner;

    public ShowNearStudentResponse getResult() {
        return result;
    }

    public void setResult(ShowNearStudentResponse result) {
        this.result = result;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isHasBanner() {
        return hasBanner;
    }

    public ItemCityNearStudentModel(ShowNearStudentResponse result, double latitude, double longitude, boolean hasBanner, boolean fullSpan) {
        // fullSpan only picks the row tag and is not stored: true gives
        // CITY_FEED_NEAR_STUDENT_FULL, and false gives CITY_FEED_NEAR_STUDENT.
        super(fullSpan ? FeedDataType.CITY_FEED_NEAR_STUDENT_FULL : FeedDataType.CITY_FEED_NEAR_STUDENT);
        this.result = result;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasBanner = hasBanner;
    }
}
