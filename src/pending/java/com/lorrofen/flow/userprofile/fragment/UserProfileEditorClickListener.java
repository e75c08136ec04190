/*
 * Turns view clicks into calls to UserProfileEditorFragment.onEditorClick, passing the bound
 * fragment and the clicked view.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class UserProfileEditorClickListener implements View.OnClickListener {

    private final UserProfileEditorFragment fragment;

    private UserProfileEditorClickListener(UserProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserProfileEditorFragment fragment) {
        return new UserProfileEditorClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on as given, so the static handler receives whichever view
        // fired the click.
        UserProfileEditorFragment.onEditorClick(fragment, v);
    }
}
