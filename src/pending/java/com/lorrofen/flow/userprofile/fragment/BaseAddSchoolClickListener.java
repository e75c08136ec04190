/*
 * Forwards view clicks to the static BaseAddSchoolFragment.handleClick, passing the captured
 * fragment first and then the clicked view, so the click logic stays in the fragment class.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class BaseAddSchoolClickListener implements View.OnClickListener {
    private final BaseAddSchoolFragment fragment;

    private BaseAddSchoolClickListener(BaseAddSchoolFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseAddSchoolFragment fragment) {
        return new BaseAddSchoolClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        BaseAddSchoolFragment.handleClick(fragment, view);
    }
}
