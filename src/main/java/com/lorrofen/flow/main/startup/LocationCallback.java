/*
 * Receives a location fix from LocationHelper, caches it on the home-page provider, and uploads it
 * together with the current user id.
 */
package com.lorrofen.flow.main.startup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.UserLocationRequest;
import com.lorrofen.flow.utils.location.LocationHelper;

final class LocationCallback implements LocationHelper.LocationResultListener {

    private final MainInitializer mainInitializer;

    private LocationCallback(MainInitializer mainInitializer) {
        this.mainInitializer = mainInitializer;
    }

    public static LocationHelper.LocationResultListener create(MainInitializer mainInitializer) {
        return new LocationCallback(mainInitializer);
    }

    @Override
    public void onLocation(double latitude, double longitude, String locality) {
        GeoLocation location = new GeoLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setName(locality);
        // fetchBanners reads this cached location on a later startup to build its banner request.
        // Until a fix has been cached, banners are requested with longitude and latitude 0.
        mainInitializer.homePageDataProvider.setCacheLocation(location);
        // Saving before the upload keeps the cached location even if the upload request fails.
        mainInitializer.homePageDataProvider.saveData();

        // The id is read from shared preferences when the fix arrives, not when the listener was
        // created, so the upload carries whichever user id is stored at that moment.
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();

        // 创建用户位置请求
        UserLocationRequest request = new UserLocationRequest(latitude, longitude, userId);
        CommonPostBody commonPostBody = new CommonPostBody(request);

        // 上传用户当前位置
        FlowApplication.getHttpManager().getUserService()
                .uploadUserCurrentLocation(commonPostBody)
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void handleResponse( CommonResponse response) {
                        // 当前为空实现
                    }
                });
    }
}
