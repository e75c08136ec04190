/*
 * Closes the helper's current date picker without returnData, so TimeSelectListener is not called.
 * showTimePicker must have built timePicker first.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

/**
 * Desc: 取消点击事件
 */

final class TimeCancelClickListener implements View.OnClickListener {

    private final ProfilePickerHelper presenter;

    private TimeCancelClickListener(ProfilePickerHelper presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ProfilePickerHelper presenter) {
        return new TimeCancelClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.timePicker.dismiss();
    }
}
