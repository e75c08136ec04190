/*
 * Forwards each emitted UserProfile to UserProfileFragment.onUserProfileLoaded together with the
 * fragment bound at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;
import rx.functions.Action1;

final class UserProfileEntityCallback implements Action1 {

    private final UserProfileFragment fragment;

    private UserProfileEntityCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(UserProfileFragment fragment) {
        return new UserProfileEntityCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if anything other than a UserProfile is emitted; null
        // is not rejected.
        UserProfileFragment.onUserProfileLoaded(fragment, (UserProfile) object);
    }
}
