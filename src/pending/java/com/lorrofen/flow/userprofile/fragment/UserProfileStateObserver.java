/*
 * Receives Resource updates through android.arch.lifecycle.Observer and passes each one to
 * UserProfileFragment.onStateChanged with the fragment bound at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class UserProfileStateObserver implements android.arch.lifecycle.Observer {

    private final UserProfileFragment fragment;

    private UserProfileStateObserver(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(UserProfileFragment fragment) {
        return new UserProfileStateObserver(fragment);
    }

    @Override
    public void onChanged(Object object) {
        // Unlike the feed observers, no user id is captured; the cast to Resource throws
        // ClassCastException on any other type.
        UserProfileFragment.onStateChanged(fragment, (Resource) object);
    }
}
