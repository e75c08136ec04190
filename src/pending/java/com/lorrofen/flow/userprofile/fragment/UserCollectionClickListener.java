/*
 * Turns view clicks into calls to the static UserCollectionFragment.onClickCallback, passing the
 * fragment bound at creation together with the clicked view.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class UserCollectionClickListener implements View.OnClickListener {

    private final UserCollectionFragment fragment;

    private UserCollectionClickListener(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCollectionFragment fragment) {
        return new UserCollectionClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on exactly as the click system supplied it.
        UserCollectionFragment.onClickCallback(fragment, v);
    }
}
