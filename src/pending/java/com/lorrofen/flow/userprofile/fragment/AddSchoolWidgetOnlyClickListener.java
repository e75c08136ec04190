/*
 * Forwards a click to the static BaseAddSchoolFragment.onPopupClick with the captured PopupDialog
 * and the clicked view; it holds no fragment, unlike the other add-school listeners here.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * 为控件添加点击监听
 */

final class AddSchoolWidgetOnlyClickListener implements View.OnClickListener{

    /**
     * The only state, fixed at creation.
     */
    private final PopupDialog widget;

    private AddSchoolWidgetOnlyClickListener(PopupDialog widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(PopupDialog widget) {
        return new AddSchoolWidgetOnlyClickListener(widget);
    }

    @Override
    public void onClick(View view) {
        BaseAddSchoolFragment.onPopupClick(widget, view);
    }
}
