/*
 * Hooks up the custom date-picker layout. The finish view returns the selection and closes the
 * picker; the cancel view only closes it. Both act on the helper's timePicker.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.lorrofen.flow.R;

/**
 * Desc: timePicker listener
 */

final class TimePickerLayoutListener implements CustomListener {

    private final ProfilePickerHelper presenter;

    private TimePickerLayoutListener(ProfilePickerHelper presenter) {
        this.presenter = presenter;
    }

    public static CustomListener create(ProfilePickerHelper presenter) {
        return new TimePickerLayoutListener(presenter);
    }

    @Override
    public void customLayout(View v) {
        // Both views are cast to TextView, so tv_finish and iv_cancel in pickerview_custom_options
        // must be TextViews or subclasses, or the cast throws.
        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);

        tvSubmit.setOnClickListener(TimeFinishClickListener.create(presenter));
        tvCancel.setOnClickListener(TimeCancelClickListener.create(presenter));

    }
}
