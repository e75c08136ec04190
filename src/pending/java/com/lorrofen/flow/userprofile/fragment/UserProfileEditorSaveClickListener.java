/*
 * Turns view clicks into calls to UserProfileEditorFragment.onSaveClick, passing the bound
 * fragment and the clicked view.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class UserProfileEditorSaveClickListener implements View.OnClickListener {

    private final UserProfileEditorFragment fragment;

    private UserProfileEditorSaveClickListener(UserProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserProfileEditorFragment fragment) {
        return new UserProfileEditorSaveClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Each click on a view carrying this listener calls onSaveClick once; this class adds no
        // debouncing.
        UserProfileEditorFragment.onSaveClick(fragment, v);
    }
}
