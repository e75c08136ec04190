/*
 * Forwards View clicks to the static NearStudentFragment.onCancelClick along with a PopupDialog
 * captured at creation; only the dialog is held, no fragment instance.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

final class NearStudentCancelClickListener implements View.OnClickListener {

    private final PopupDialog widget;

    private NearStudentCancelClickListener(PopupDialog widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(PopupDialog widget) {
        return new NearStudentCancelClickListener(widget);
    }

    @Override
    public void onClick(View v) {
        NearStudentFragment.onCancelClick(widget, v);
    }
}
