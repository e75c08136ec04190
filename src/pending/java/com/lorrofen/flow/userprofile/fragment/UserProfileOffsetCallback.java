/*
 * Bridges Callback2 to UserProfileFragment.onOffsetChange, passing the bound fragment and the
 * delivered value as an Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserProfileOffsetCallback implements Callback2 {

    private final UserProfileFragment fragment;

    private UserProfileOffsetCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserProfileFragment fragment) {
        return new UserProfileOffsetCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // A non-Integer value throws ClassCastException here; null passes the cast.
        UserProfileFragment.onOffsetChange(fragment, (Integer) object);
    }
}
