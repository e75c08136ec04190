/*
 * Receives Resource updates through android.arch.lifecycle.Observer and passes each one to
 * UserFeedMusicFragment.onStateChanged, together with the fragment and the user id fixed at
 * creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class UserFeedMusicStateObserver implements android.arch.lifecycle.Observer {

    private final UserFeedMusicFragment fragment;
    /**
     * Captured once, so every change this observer receives is reported against this same id.
     */
    private final long userId;

    private UserFeedMusicStateObserver(UserFeedMusicFragment fragment, long userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    public static Observer create(UserFeedMusicFragment fragment, long userId) {
        return new UserFeedMusicStateObserver(fragment, userId);
    }

    @Override
    public void onChanged(Object object) {
        // The raw Observer delivers Object; the cast to Resource throws ClassCastException on any
        // other type.
        UserFeedMusicFragment.onStateChanged(fragment, userId, (Resource) object);
    }
}
