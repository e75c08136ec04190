/*
 * Turns the two wheel indexes chosen in the province picker back into names and passes them to the
 * caller's Action2.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import rx.functions.Action2;

/**
 * Desc: 省份选择监听
 */

final class ProvinceSelectListener implements OnOptionsSelectListener {

    private final ProfilePickerHelper presenter;
    private final Action2 callback;

    private ProvinceSelectListener(ProfilePickerHelper presenter, Action2 callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static OnOptionsSelectListener create(ProfilePickerHelper presenter, Action2 callback) {
        return new ProvinceSelectListener(presenter, callback);
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 indexes provinces and cityNames alike, which fillProvinceData keeps aligned.
        // The province label comes from getPickerViewText, while the city is the stored name
        // string. options3 is unused because only two levels are set.
        String nowProvince = presenter.provinces.get(options1).getPickerViewText();
        String nowCity = presenter.cityNames.get(options1).get(options2);

        callback.call(nowProvince, nowCity);

    }
}
