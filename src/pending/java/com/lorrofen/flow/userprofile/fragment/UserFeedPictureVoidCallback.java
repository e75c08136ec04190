/*
 * Forwards each emitted Void to UserFeedPictureFragment.onPictureVoid together with the fragment
 * bound at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class UserFeedPictureVoidCallback implements Action1 {

    private final UserFeedPictureFragment fragment;

    private UserFeedPictureVoidCallback(UserFeedPictureFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(UserFeedPictureFragment fragment) {
        return new UserFeedPictureVoidCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // Void has no instances, so the cast accepts only null; any non-null emission throws
        // ClassCastException.
        UserFeedPictureFragment.onPictureVoid(fragment, (Void) object);
    }
}
