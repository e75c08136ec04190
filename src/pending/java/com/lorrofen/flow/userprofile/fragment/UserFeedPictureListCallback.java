/*
 * Forwards each emitted list to UserFeedPictureFragment.onPictureListLoaded together with the
 * fragment bound at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import java.util.List;
import rx.functions.Action1;

final class UserFeedPictureListCallback implements Action1 {

    private final UserFeedPictureFragment fragment;

    private UserFeedPictureListCallback(UserFeedPictureFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(UserFeedPictureFragment fragment) {
        return new UserFeedPictureListCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // A raw List cast: non-List values throw ClassCastException, and element types are left
        // unchecked.
        UserFeedPictureFragment.onPictureListLoaded(fragment, (List) object);
    }
}
