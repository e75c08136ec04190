/*
 * Bridges Callback2 to UserProfileFragment.onVisibilityChanged, passing the bound fragment and the
 * delivered value as an Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserProfileVisibilityCallback implements Callback2 {

    private final UserProfileFragment fragment;

    private UserProfileVisibilityCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserProfileFragment fragment) {
        return new UserProfileVisibilityCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException for anything other than an Integer; null passes
        // through.
        UserProfileFragment.onVisibilityChanged(fragment, (Integer) object);
    }
}
