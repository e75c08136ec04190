/*
 * Forwards AppBarLayout offset changes to UserProfileFragment.onAppBarOffsetChanged, passing the
 * bound fragment, the layout and the offset.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.support.design.widget.AppBarLayout;

final class UserProfileOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final UserProfileFragment fragment;

    private UserProfileOffsetListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBarLayout.OnOffsetChangedListener create(UserProfileFragment fragment) {
        return new UserProfileOffsetListener(fragment);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports verticalOffset as 0 when fully expanded and increasingly negative
        // as it collapses, and the value is passed on unchanged.
        UserProfileFragment.onAppBarOffsetChanged(fragment, appBarLayout, verticalOffset);
    }
}
