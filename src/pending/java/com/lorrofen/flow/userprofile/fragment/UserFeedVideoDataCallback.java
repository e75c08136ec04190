/*
 * Pairs a UserFeedAllVideoData captured at creation with each emitted Boolean and passes both to
 * the static UserFeedVideoFragment.onVideoDataLoaded; no fragment is held.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllVideoResponse;
import rx.functions.Action1;

final class UserFeedVideoDataCallback implements Action1 {

    private final UserFeedAllVideoResponse.UserFeedAllVideoData data;

    private UserFeedVideoDataCallback(UserFeedAllVideoResponse.UserFeedAllVideoData data) {
        this.data = data;
    }

    public static Action1 create(UserFeedAllVideoResponse.UserFeedAllVideoData data) {
        return new UserFeedVideoDataCallback(data);
    }

    @Override
    public void call(Object object) {
        // Unlike the picture variant, which expects Void, this callback casts to Boolean; a value
        // of another type throws ClassCastException.
        UserFeedVideoFragment.onVideoDataLoaded(data, (Boolean) object);
    }
}
