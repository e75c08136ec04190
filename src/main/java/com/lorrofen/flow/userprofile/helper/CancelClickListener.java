/*
 * Closes the helper's star-sign picker without returnData, so StarSignSelectListener is not
 * called. It reads the starSignPicker field at click time, so showStarSignPicker must have built
 * it first.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

/**
 * Desc: 取消点击监听
 */

final class CancelClickListener implements View.OnClickListener {

    private final ProfilePickerHelper presenter;

    private CancelClickListener(ProfilePickerHelper presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ProfilePickerHelper presenter) {
        return new CancelClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.starSignPicker.dismiss();
    }

}
