/*
 * Pairs a UserFeedAllPictureData captured at creation with each emitted Void and passes both to
 * the static UserFeedPictureFragment.onPictureDataLoaded; no fragment is held.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllPictureResponse;
import rx.functions.Action1;

final class UserFeedPictureDataCallback implements Action1 {

    /**
     * Bound when the callback is built, not when it fires, so every invocation reports this same
     * data reference.
     */
    private final UserFeedAllPictureResponse.UserFeedAllPictureData data;

    private UserFeedPictureDataCallback(UserFeedAllPictureResponse.UserFeedAllPictureData data) {
        this.data = data;
    }

    public static Action1 create(UserFeedAllPictureResponse.UserFeedAllPictureData data) {
        return new UserFeedPictureDataCallback(data);
    }

    @Override
    public void call(Object object) {
        // Void has no instances, so only null passes this cast; any non-null emission throws
        // ClassCastException.
        UserFeedPictureFragment.onPictureDataLoaded(data, (Void) object);
    }
}
