/*
 * Provides one shared, stateless location listener that passes latitude, longitude and address
 * straight to the static CameraToolTabFragment.onLocation.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.utils.location.LocationHelper;

final class CameraToolTabLocationListener implements LocationHelper.LocationResultListener {

    private static final CameraToolTabLocationListener INSTANCE = new CameraToolTabLocationListener();

    private CameraToolTabLocationListener(){
    }


    public static LocationHelper.LocationResultListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onLocation(double latitude, double longitude, String address){
        // No fragment is captured, so every result goes to the same static method.
        CameraToolTabFragment.onLocation(latitude, longitude, address);
    }
}
