/*
 * Calls the static UserFeedMusicFragment.onVoidResult with a user id and list captured at creation
 * plus the emitted Void value; no fragment reference is held.
 */
package com.lorrofen.flow.userprofile.fragment;

import java.util.List;
import rx.functions.Action1;

final class UserFeedMusicVoidCallback implements Action1 {

    private final long userId;
    /**
     * The list reference is stored as given, with no copy made, so changes made to that list
     * before call runs are visible to the callback.
     */
    private final List items;

    private UserFeedMusicVoidCallback(long userId, List items) {
        this.userId = userId;
        this.items = items;
    }

    public static Action1 create(long userId, List items) {
        return new UserFeedMusicVoidCallback(userId, items);
    }

    @Override
    public void call(Object object) {
        UserFeedMusicFragment.onVoidResult(userId, items, (Void) object);
    }
}
