/*
 * Bridges Callback2 to UserCollectionFragment.onIntCallback, handing over the fragment bound at
 * creation and the delivered value as an Integer.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserCollectionIntListener implements Callback2 {

    private final UserCollectionFragment fragment;

    private UserCollectionIntListener(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserCollectionFragment fragment) {
        return new UserCollectionIntListener(fragment);
    }

    @Override
    public void call(Object object) {
        // A non-Integer argument fails here with ClassCastException before the fragment callback
        // runs; null is not rejected by the cast.
        UserCollectionFragment.onIntCallback(fragment, (Integer) object);
    }
}
