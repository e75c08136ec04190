package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Binds a click to one popup dialog, so the fragment learns which dialog the tapped item belongs
 * to; create a separate instance per dialog.
 */
final class NearStudentAllGenderClickListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private final PopupDialog widget;

    private NearStudentAllGenderClickListener(NearStudentFragment fragment, PopupDialog widget) {
        this.fragment = fragment;
        this.widget = widget;
    }

    public static View.OnClickListener create(NearStudentFragment fragment, PopupDialog widget) {
        return new NearStudentAllGenderClickListener(fragment, widget);
    }

    @Override
    public void onClick(View v) {
        NearStudentFragment.onAllGenderClick(fragment, widget, v);
    }
}
