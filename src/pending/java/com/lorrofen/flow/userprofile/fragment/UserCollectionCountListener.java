/*
 * Bridges the untyped Callback2 interface to UserCollectionFragment.onCountCallback, passing the
 * bound fragment and the received value as an Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserCollectionCountListener implements Callback2 {

    private final UserCollectionFragment fragment;

    private UserCollectionCountListener(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserCollectionFragment fragment) {
        return new UserCollectionCountListener(fragment);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if anything other than an Integer arrives; null
        // passes the cast unchanged.
        UserCollectionFragment.onCountCallback(fragment, (Integer) object);
    }
}
