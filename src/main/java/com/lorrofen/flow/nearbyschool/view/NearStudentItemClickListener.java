package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Binds a click to one popup dialog, so the fragment learns which dialog the tapped item belongs
 * to; create a separate instance per dialog.
 */
final class NearStudentItemClickListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private final PopupDialog widget;

    private NearStudentItemClickListener(NearStudentFragment fragment, PopupDialog widget) {
        this.fragment = fragment;
        this.widget = widget;
    }

    public static View.OnClickListener create(NearStudentFragment fragment, PopupDialog widget) {
        return new NearStudentItemClickListener(fragment, widget);
    }

    @Override
    public void onClick(View v) {
        NearStudentFragment.onAllGenderClick(fragment, widget, v);
    }
}
