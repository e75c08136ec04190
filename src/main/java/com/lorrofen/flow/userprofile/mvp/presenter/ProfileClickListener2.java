/*
 * Opens the user profile screen when the avatar is tapped.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

import java.util.Map;

final class ProfileClickListener2 implements View.OnClickListener {

    private final Map remoteExtension;

    private ProfileClickListener2(Map remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public static View.OnClickListener create(Map remoteExtension) {
        return new ProfileClickListener2(remoteExtension);
    }

    @Override
    public void onClick(View v) {
        // The user id is read from the stored remote extension only at tap time, and the clicked
        // view's context is used to start the screen.
        UserProfileActivity.startWithUserId(v.getContext(), UnreadCountManager.getUserId(remoteExtension));
    }
}
