/*
 * Forwards each emitted Boolean to UserProfileFragment.onBooleanResult together with the fragment
 * bound at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class UserProfileBooleanCallback implements Action1 {

    private final UserProfileFragment fragment;

    private UserProfileBooleanCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(UserProfileFragment fragment) {
        return new UserProfileBooleanCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException for non-Boolean emissions; null is passed through.
        UserProfileFragment.onBooleanResult(fragment, (Boolean) object);
    }
}
