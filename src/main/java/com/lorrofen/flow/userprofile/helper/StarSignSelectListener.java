/*
 * Reports the star sign at the first-wheel index to the caller's Action1. The other indexes are
 * ignored because the picker has one column.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import rx.functions.Action1;

/**
 * Desc: 星座事件监听
 */

final class StarSignSelectListener implements OnOptionsSelectListener {

    private final ProfilePickerHelper presenter;
    private final Action1 callback;

    private StarSignSelectListener(ProfilePickerHelper presenter, Action1 callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static OnOptionsSelectListener create(ProfilePickerHelper presenter, Action1 callback) {
        return new StarSignSelectListener(presenter, callback);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Reads presenter.starSigns, the same list passed to setPicker, so index and name
        // correspond.
        callback.call(presenter.starSigns.get(options1));
    }
}
