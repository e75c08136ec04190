package com.lorrofen.flow.nearbyschool.view;

import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Despite the name, this fires on an ordinary click and calls the fragment's swipe handler with
 * the dialog and view.
 */
final class NearStudentWidgetSwipeListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private final PopupDialog widget;

    private NearStudentWidgetSwipeListener(NearStudentFragment fragment, PopupDialog widget) {
        this.fragment = fragment;
        this.widget = widget;
    }

    public static View.OnClickListener create(NearStudentFragment fragment, PopupDialog widget) {
        return new NearStudentWidgetSwipeListener(fragment, widget);
    }

    @Override
    public void onClick(View v) {
        NearStudentFragment.onMaleGenderClick(fragment, widget, v);
    }
}
