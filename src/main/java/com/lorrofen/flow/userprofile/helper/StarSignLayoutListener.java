/*
 * Wires the star-sign picker's custom layout. Confirm goes to ConfirmClickListener and cancel to
 * CancelClickListener, both bound to the same helper so they act on its current starSignPicker.
 */
package com.lorrofen.flow.userprofile.helper;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.lorrofen.flow.R;

/**
 * Desc: 星座显示
 */

final class StarSignLayoutListener implements CustomListener {

    private final ProfilePickerHelper presenter;

    private StarSignLayoutListener(ProfilePickerHelper presenter) {
        this.presenter = presenter;
    }

    public static CustomListener create(ProfilePickerHelper presenter) {
        return new StarSignLayoutListener(presenter);
    }

    @Override
    public void customLayout(View v) {
        // findViewById results are used directly, so layout_star_sign_picker_view must contain
        // both ids.
        v.findViewById(R.id.text_confirm_button).setOnClickListener(ConfirmClickListener.create(presenter));
        v.findViewById(R.id.text_cancel_button).setOnClickListener(CancelClickListener.create(presenter));
    }
}
