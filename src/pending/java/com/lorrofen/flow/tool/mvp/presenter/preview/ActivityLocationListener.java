/*
 * Location listener tied to one activity: each location result, made of latitude, longitude and
 * address, is handed on together with that activity to a static method in the address presenter's
 * code.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.app.Activity;

import com.lorrofen.flow.utils.location.LocationHelper;

/**
 *
 * 指定activity的定位监听器
 *
 */
final class ActivityLocationListener implements LocationHelper.LocationResultListener {
    private final Activity activity;

    private ActivityLocationListener(Activity activity) {
        this.activity = activity;
    }

    public static LocationHelper.LocationResultListener of(Activity activity) {
        return new ActivityLocationListener(activity);
    }

    @Override
    public void onLocation(double latitude, double longitude, String address) {
        // Nothing is stored here; the values are forwarded unchanged on every callback.
        SendFeedAppendAddressPresenter$2.access$9600(activity, latitude, longitude, address);
    }
}
