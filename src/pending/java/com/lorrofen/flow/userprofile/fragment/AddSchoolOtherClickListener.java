/*
 * Forwards a click to sendExamHint on the held BaseAddSchoolFragment, passing the clicked view;
 * instances come only from create.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class AddSchoolOtherClickListener implements View.OnClickListener{

    /**
     * Kept so that each click reaches the same fragment.
     */
    private final BaseAddSchoolFragment fragment;

    private AddSchoolOtherClickListener(BaseAddSchoolFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseAddSchoolFragment fragment) {
        return new AddSchoolOtherClickListener(fragment);
    }

    @Override
    public void onClick(View viewSchool) {
        fragment.sendExamHint(viewSchool);
    }
}
