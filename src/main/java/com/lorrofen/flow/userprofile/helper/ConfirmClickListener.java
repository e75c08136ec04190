/*
 * Confirms the star-sign choice. returnData hands the picker's current wheel position to its
 * select listener, and dismiss then closes the picker.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

/**
 * Desc: 确认按钮点击事件
 */

final class ConfirmClickListener implements View.OnClickListener {

    private final ProfilePickerHelper presenter;

    private ConfirmClickListener(ProfilePickerHelper presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ProfilePickerHelper presenter) {
        return new ConfirmClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        // The selection reaches StarSignSelectListener before the picker closes.
        presenter.starSignPicker.returnData();
        presenter.starSignPicker.dismiss();
    }
}
