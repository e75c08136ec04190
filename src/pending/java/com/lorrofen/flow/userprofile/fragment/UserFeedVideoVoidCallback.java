/*
 * Forwards each emitted Void to UserFeedVideoFragment.onVideoVoid along with the fragment bound at
 * creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class UserFeedVideoVoidCallback implements Action1 {

    private final UserFeedVideoFragment fragment;

    private UserFeedVideoVoidCallback(UserFeedVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(UserFeedVideoFragment fragment) {
        return new UserFeedVideoVoidCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // Only null passes a cast to Void; a non-null emission throws ClassCastException.
        UserFeedVideoFragment.onVideoVoid(fragment, (Void) object);
    }
}
