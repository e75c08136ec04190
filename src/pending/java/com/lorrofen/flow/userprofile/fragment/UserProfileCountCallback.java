/*
 * Bridges Callback2 to UserProfileFragment.onCountChanged, handing over the bound fragment and the
 * value cast to Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserProfileCountCallback implements Callback2 {

    private final UserProfileFragment fragment;

    private UserProfileCountCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserProfileFragment fragment) {
        return new UserProfileCountCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // A non-Integer argument fails here with ClassCastException before the fragment code runs.
        UserProfileFragment.onCountChanged(fragment, (Integer) object);
    }
}
