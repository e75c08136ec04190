/*
 * Bridges Callback2 to UserCollectionFragment.onPositionCallback, passing the bound fragment and
 * the delivered value cast to Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserCollectionPositionListener implements Callback2 {

    private final UserCollectionFragment fragment;

    private UserCollectionPositionListener(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserCollectionFragment fragment) {
        return new UserCollectionPositionListener(fragment);
    }

    @Override
    public void call(Object object) {
        // The cast is the only type check: a value of another type throws ClassCastException, and
        // null is passed through.
        UserCollectionFragment.onPositionCallback(fragment, (Integer) object);
    }
}
