/*
 * Map-tap handler for the location-detail map. Any tap asks the helper to show the map-app chooser
 * for the place bean captured in showMap.
 */
package com.lorrofen.flow.main.helper;

import android.support.v4.app.FragmentActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;

final class MapClickListener implements AMap.OnMapClickListener {
    private final LocationDetailHelper helper;
    private final FragmentActivity activity;
    private final LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean bean;

    private MapClickListener(LocationDetailHelper helper, FragmentActivity activity, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean bean) {
        this.helper = helper;
        this.activity = activity;
        this.bean = bean;
    }

    public static AMap.OnMapClickListener create(LocationDetailHelper helper, FragmentActivity activity, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean bean) {
        return new MapClickListener(helper, activity, bean);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The chooser's target comes from the bean, so every tap position leads to the same place.
        helper.showMapChooser(activity, bean);
    }
}
