/*
 * Routes clicks to the static NearStudentFragment.onFemaleGenderClick, passing the fragment and
 * PopupDialog captured at creation plus the clicked view.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

final class NearStudentFemaleGenderClickListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private final PopupDialog widget;

    private NearStudentFemaleGenderClickListener(NearStudentFragment fragment, PopupDialog widget) {
        this.fragment = fragment;
        this.widget = widget;
    }

    public static View.OnClickListener create(NearStudentFragment fragment, PopupDialog widget) {
        return new NearStudentFemaleGenderClickListener(fragment, widget);
    }

    @Override
    public void onClick(View v) {
        // Both fields are final, so every click this listener gets reaches the same fragment and
        // dialog, in the order fragment, dialog, view.
        NearStudentFragment.onFemaleGenderClick(fragment, widget, v);
    }
}
