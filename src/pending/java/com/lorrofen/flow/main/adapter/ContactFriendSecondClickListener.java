/*
 * Opens the same profile as ContactFriendClickListener with the same arguments, so two views of a
 * contact row lead to one place.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class ContactFriendSecondClickListener implements View.OnClickListener {

    private final ContactFriendAdapter adapter;

    private final ContactFriendDetailResponse.followingUser user;

    private ContactFriendSecondClickListener(ContactFriendAdapter adapter, ContactFriendDetailResponse.followingUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    public static View.OnClickListener create(ContactFriendAdapter adapter, ContactFriendDetailResponse.followingUser user) {
        return new ContactFriendSecondClickListener(adapter, user);
    }

    @Override
    public void onClick(View view) {
        // Each of the three values goes through getSimplePersonDetail again at click time. A null
        // detail would stop the click with an exception, and 11 is passed unchanged.
        UserProfileActivity.start(adapter.mContext, user.getSimplePersonDetail().getUserId(),
                user.getSimplePersonDetail().getNickName(), user.getSimplePersonDetail().getAvatarPath(), 11);
    }
}
