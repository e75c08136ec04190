/*
 * Click handler for the place row. It keeps the helper, activity and place bean captured at bind
 * time, and a tap asks the helper to show the map-app chooser for that place.
 */
package com.lorrofen.flow.main.helper;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;

final class LocationClickListener implements View.OnClickListener {
    private final LocationDetailHelper helper;
    private final FragmentActivity activity;
    private final LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean bean;

    private LocationClickListener(LocationDetailHelper helper, FragmentActivity activity, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean bean) {
        this.helper = helper;
        this.activity = activity;
        this.bean = bean;
    }

    public static View.OnClickListener create(LocationDetailHelper helper, FragmentActivity activity, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean bean) {
        return new LocationClickListener(helper, activity, bean);
    }

    @Override
    public void onClick(View v) {
        // showMapChooser returns early for a null or finishing activity, so a tap that arrives
        // after the screen closes does nothing.
        helper.showMapChooser(activity, bean);
    }
}
