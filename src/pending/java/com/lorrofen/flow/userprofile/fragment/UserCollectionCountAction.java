/*
 * Callback2 adapter that casts each value to Integer and passes it, together with the captured
 * fragment, to the static UserCollectionFragment.updateCount.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class UserCollectionCountAction implements Callback2 {
    private final UserCollectionFragment fragment;

    private UserCollectionCountAction(UserCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(UserCollectionFragment fragment) {
        return new UserCollectionCountAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Values that are not Integers throw ClassCastException, while null passes the cast
        // unchanged.
        UserCollectionFragment.updateCount(fragment, (Integer) value);
    }
}
