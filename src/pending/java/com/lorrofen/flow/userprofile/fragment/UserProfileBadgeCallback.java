/*
 * Bridges Callback2 to UserProfileFragment.onBadgeChanged, passing the bound fragment and the
 * delivered value as an Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserProfileBadgeCallback implements Callback2 {

    private final UserProfileFragment fragment;

    private UserProfileBadgeCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserProfileFragment fragment) {
        return new UserProfileBadgeCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // A value of another type throws ClassCastException here; null passes the cast unchanged.
        UserProfileFragment.onBadgeChanged(fragment, (Integer) object);
    }
}
