/*
 * Finishes the date choice. returnData passes the wheel date to TimeSelectListener, then dismiss
 * closes the picker.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

/**
 * Desc: 完成事件点击
 */

final class TimeFinishClickListener implements View.OnClickListener {

    private final ProfilePickerHelper presenter;

    private TimeFinishClickListener(ProfilePickerHelper presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ProfilePickerHelper presenter) {
        return new TimeFinishClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        // timePicker is read at click time, so this acts on the most recently built picker.
        presenter.timePicker.returnData();
        presenter.timePicker.dismiss();
    }
}
