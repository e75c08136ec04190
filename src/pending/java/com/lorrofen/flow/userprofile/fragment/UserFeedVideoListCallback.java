/*
 * Forwards each emitted list to UserFeedVideoFragment.onVideoListLoaded together with the bound
 * fragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import java.util.List;
import rx.functions.Action1;

final class UserFeedVideoListCallback implements Action1 {

    private final UserFeedVideoFragment fragment;

    private UserFeedVideoListCallback(UserFeedVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(UserFeedVideoFragment fragment) {
        return new UserFeedVideoListCallback(fragment);
    }

    @Override
    public void call(Object object) {
        // A raw List cast: non-List values throw ClassCastException, and element types are not
        // checked.
        UserFeedVideoFragment.onVideoListLoaded(fragment, (List) object);
    }
}
