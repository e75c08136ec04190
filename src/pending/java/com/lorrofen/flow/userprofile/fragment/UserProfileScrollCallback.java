/*
 * Bridges Callback2 to UserProfileFragment.onScrollChanged, passing the bound fragment and the
 * value cast to Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserProfileScrollCallback implements Callback2 {

    private final UserProfileFragment fragment;

    private UserProfileScrollCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserProfileFragment fragment) {
        return new UserProfileScrollCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException for a non-Integer argument; null passes through.
        UserProfileFragment.onScrollChanged(fragment, (Integer) object);
    }
}
