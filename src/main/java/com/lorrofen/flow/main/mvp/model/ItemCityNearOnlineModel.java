/*
 * Feed row tagged CITY_NEW_NEAR_ONLINE holding a list of online users together with a latitude and
 * a longitude. All three are set only by the constructor, and the list is kept by reference rather
 * than copied.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

import java.util.List;

public class ItemCityNearOnlineModel  extends FeedDataModel{

    private List<OnLineListBean> onLineListBeanList;
    private double latitude;
    private double longitude;

    public List<OnLineListBean> getOnLineListBeanList() {
        return onLineListBeanList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public ItemCityNearOnlineModel(List<OnLineListBean> onLineListBeanList, double latitude, double longitude) {
        super(FeedDataType.CITY_NEW_NEAR_ONLINE);
        this.onLineListBeanList = onLineListBeanList;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
