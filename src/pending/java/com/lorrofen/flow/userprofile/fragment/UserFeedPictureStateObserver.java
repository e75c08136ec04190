/*
 * Receives Resource updates through android.arch.lifecycle.Observer and passes each to
 * UserFeedPictureFragment.onStateChanged, with the fragment and user id fixed when the observer
 * was created.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class UserFeedPictureStateObserver implements android.arch.lifecycle.Observer {

    private final UserFeedPictureFragment fragment;
    /**
     * Captured once; every change this observer sees is reported for this id.
     */
    private final long userId;

    private UserFeedPictureStateObserver(UserFeedPictureFragment fragment, long userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    public static Observer create(UserFeedPictureFragment fragment, long userId) {
        return new UserFeedPictureStateObserver(fragment, userId);
    }

    @Override
    public void onChanged(Object object) {
        // The cast to Resource throws ClassCastException if the observed value has another type.
        UserFeedPictureFragment.onStateChanged(fragment, userId, (Resource) object);
    }
}
