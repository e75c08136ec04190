/*
 * Forwards a click to sendCollegeHint on the held BaseAddSchoolFragment, passing the clicked view;
 * the private constructor leaves create as the only way to build one.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class AddSchoolClickListener implements View.OnClickListener{

    private final BaseAddSchoolFragment fragment;

    private AddSchoolClickListener(BaseAddSchoolFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseAddSchoolFragment fragment) {
        return new AddSchoolClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.sendCollegeHint(view);
    }
}
