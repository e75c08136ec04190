/*
 * Adapts View.OnClickListener to a static NearStudentFragment handler, holding the fragment and a
 * PopupDialog that create was given.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Calls the fragment's onMaleGenderClick with the dialog and the clicked view.
 */
final class NearStudentMaleGenderClickListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private final PopupDialog widget;

    private NearStudentMaleGenderClickListener(NearStudentFragment fragment, PopupDialog widget) {
        this.fragment = fragment;
        this.widget = widget;
    }

    public static View.OnClickListener create(NearStudentFragment fragment, PopupDialog widget) {
        return new NearStudentMaleGenderClickListener(fragment, widget);
    }

    @Override
    public void onClick(View v) {
        // Both final fields are passed on every click, so one instance serves one fragment and one
        // dialog for its whole life; only the view changes between calls.
        NearStudentFragment.onMaleGenderClick(fragment, widget, v);
    }
}
