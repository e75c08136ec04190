/*
 * Passes a click on to getTimeData of the held BaseAddSchoolFragment, together with the
 * PopupDialog captured at creation and the clicked view.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class AddSchoolWidgetSecondClickListener implements View.OnClickListener{

    private final BaseAddSchoolFragment fragment;
    /**
     * Fixed for the life of the listener; each popup needs its own instance from create.
     */
    private final PopupDialog widget;

    private AddSchoolWidgetSecondClickListener(BaseAddSchoolFragment fragment, PopupDialog widget) {
        this.fragment = fragment;
        this.widget = widget;
    }

    public static View.OnClickListener create(BaseAddSchoolFragment fragment, PopupDialog widget) {
        return new AddSchoolWidgetSecondClickListener(fragment, widget);
    }

    @Override
    public void onClick(View view) {
        fragment.getTimeData(widget, view);
    }
}
