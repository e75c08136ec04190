/*
 * Hands each emitted list to UserFeedMusicFragment.onMusicListLoaded, along with a fragment, a
 * flag and a user id captured when the callback was created.
 */
package com.lorrofen.flow.userprofile.fragment;

import java.util.List;
import rx.functions.Action1;

final class UserFeedMusicListCallback implements Action1 {

    private final UserFeedMusicFragment fragment;
    /**
     * Fixed at creation, so every list this instance receives is handled with the same flag and
     * user id.
     */
    private final boolean enabled;
    private final long userId;

    private UserFeedMusicListCallback(UserFeedMusicFragment fragment, boolean enabled, long userId) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.userId = userId;
    }

    public static Action1 create(UserFeedMusicFragment fragment, boolean enabled, long userId) {
        return new UserFeedMusicListCallback(fragment, enabled, userId);
    }

    @Override
    public void call(Object object) {
        // The argument is cast to a raw List; a value of another type throws ClassCastException,
        // and element types are not checked here.
        UserFeedMusicFragment.onMusicListLoaded(fragment, enabled, userId, (List) object);
    }
}
