/*
 * Model for a nearby or online row of type CITY_FEED_NEAR_ONLINE, whose variant is chosen by
 * nearOnlineType. The constructor sets the location, refresh flag, variant and title. The list
 * data and student options arrive later through setters. Lombok @Data generates all accessors
 * except setData, which is written by hand.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ItemNearOnlineModel extends FeedDataModel {
    public enum FeedNearOnlineType {
        ONLINE_TYPE_TOWN,                                   //小镇
        ONLINE_TYPE_NEAR_STUDENT,                           //周边的同学
        ONLINE_TYPE_SUBJECT_ACTIVE                          //话题活动item
    }

    private List<OnLineListBean> data;
    private boolean isRefresh;
    private double latitude;
    private double longitude;
    private String title;
    private FeedNearOnlineType nearOnlineType;
    private List<ShowNearStudentResponse.OptionType> nearStuOptions;
    /**
     * Starts at 1 and is changed only through the Lombok-generated setter.
     */
    private int stuType = 1;

    public ItemNearOnlineModel(FeedNearOnlineType nearOnlineType, double latitude, double longitude, boolean isRefresh, String title) {
        super(FeedDataType.CITY_FEED_NEAR_ONLINE);
        this.latitude = latitude;
        this.longitude = longitude;
        this.isRefresh = isRefresh;
        this.nearOnlineType = nearOnlineType;
        this.title = title;
    }

    public void setData(List<OnLineListBean> data){
        // Stores a copy, so later changes to the caller's list do not reach this model; a null
        // argument throws a NullPointerException from the ArrayList constructor.
        this.data = new ArrayList<>(data);
    }
}
