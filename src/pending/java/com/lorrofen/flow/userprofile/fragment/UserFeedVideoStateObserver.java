/*
 * Receives Resource updates through android.arch.lifecycle.Observer and passes each to
 * UserFeedVideoFragment.onStateChanged, together with the fragment and the user id fixed at
 * creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class UserFeedVideoStateObserver implements android.arch.lifecycle.Observer {

    private final UserFeedVideoFragment fragment;
    /**
     * Captured once, so every change this observer receives is reported against the same id.
     */
    private final long userId;

    private UserFeedVideoStateObserver(UserFeedVideoFragment fragment, long userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    public static Observer create(UserFeedVideoFragment fragment, long userId) {
        return new UserFeedVideoStateObserver(fragment, userId);
    }

    @Override
    public void onChanged(Object object) {
        // The cast to Resource throws ClassCastException on any other observed type.
        UserFeedVideoFragment.onStateChanged(fragment, userId, (Resource) object);
    }
}
