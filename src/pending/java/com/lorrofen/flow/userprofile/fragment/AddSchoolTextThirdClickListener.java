/*
 * Binds one TextView and one PopupDialog to a click: each click calls setTimeOther on the held
 * BaseAddSchoolFragment with that pair and the clicked view, so one fragment method can serve
 * several pairs.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class AddSchoolTextThirdClickListener implements View.OnClickListener{

    private final BaseAddSchoolFragment fragment;
    /**
     * Both are fixed at creation; a different pair needs a new listener from create.
     */
    private final TextView textView;
    private final PopupDialog widget;

    private AddSchoolTextThirdClickListener(BaseAddSchoolFragment fragment, TextView textView, PopupDialog widget) {
        this.fragment = fragment;
        this.textView = textView;
        this.widget = widget;
    }

    public static View.OnClickListener create(BaseAddSchoolFragment fragment, TextView textView, PopupDialog widget) {
        return new AddSchoolTextThirdClickListener(fragment, textView, widget);
    }

    @Override
    public void onClick(View view) {
        fragment.setTimeOther(textView, widget, view);
    }
}
