/*
 * Turns view clicks into calls to UserProfileEditorFragment.onEditClick, passing the fragment
 * bound at creation and the clicked view.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class UserProfileEditorEditClickListener implements View.OnClickListener {

    private final UserProfileEditorFragment fragment;

    private UserProfileEditorEditClickListener(UserProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserProfileEditorFragment fragment) {
        return new UserProfileEditorEditClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Sends clicks to onEditClick, whereas the two sibling click listeners route to
        // onEditorClick and onSaveClick.
        UserProfileEditorFragment.onEditClick(fragment, v);
    }
}
