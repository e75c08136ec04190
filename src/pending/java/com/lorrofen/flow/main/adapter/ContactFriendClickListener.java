/*
 * Opens the profile of a followed contact, reading id, nickname and avatar path from the contact's
 * simple person detail.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class ContactFriendClickListener implements View.OnClickListener {

    private final ContactFriendAdapter adapter;

    private final ContactFriendDetailResponse.followingUser user;

    private ContactFriendClickListener(ContactFriendAdapter adapter, ContactFriendDetailResponse.followingUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    public static View.OnClickListener create(ContactFriendAdapter adapter, ContactFriendDetailResponse.followingUser user) {
        return new ContactFriendClickListener(adapter, user);
    }

    @Override
    public void onClick(View view) {
        // getSimplePersonDetail is called once per value, so it must return a non-null detail on
        // each call. 11 is passed unchanged as the last argument.
        UserProfileActivity.start(adapter.mContext, user.getSimplePersonDetail().getUserId(),
                user.getSimplePersonDetail().getNickName(), user.getSimplePersonDetail().getAvatarPath(), 11);
    }
}
